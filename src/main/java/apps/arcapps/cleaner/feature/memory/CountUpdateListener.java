/*
 * Writes each animated integer into MemoryActivity's running-count text while a ValueAnimator
 * plays.
 */
package apps.arcapps.cleaner.feature.memory;

import android.animation.ValueAnimator;

final class CountUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final MemoryActivity activity;

    CountUpdateListener(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The width-2 format pads single digits with a leading space, so 5 shows as " 5" and 42 as
        // "42". The cast fails unless the animator yields Integer values.
        activity.mRunningCountText.setText(String.format("%1$2d", (Integer) valueAnimator.getAnimatedValue()));

    }

}
