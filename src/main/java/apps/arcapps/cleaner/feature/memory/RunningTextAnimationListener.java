/*
 * Ties the running-text animation to the process list. The list is made fully opaque when the
 * animation starts, and the text switches to the selected-apps string when it ends; repeats do
 * nothing.
 */
package apps.arcapps.cleaner.feature.memory;

import android.view.animation.Animation;

import apps.arcapps.cleaner.R;

final class RunningTextAnimationListener implements android.view.animation.Animation.AnimationListener {
    final MemoryActivity activity;
    
    RunningTextAnimationListener(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.recyclerView.setAlpha(1f);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.mRunningText.setText(R.string.memory_selected_apps);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
