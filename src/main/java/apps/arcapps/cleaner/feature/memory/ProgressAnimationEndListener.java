/*
 * When the progress animation ends, fades out both progress views. Without waiting for those
 * fades, it also reveals the boost button and animates the process list. ProgressFinishListener
 * hides the circular base later.
 */
package apps.arcapps.cleaner.feature.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressAnimationEndListener extends AnimatorListenerAdapter {
    final MemoryActivity activity;

    ProgressAnimationEndListener(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.fadeOut(activity.mProgressBar, null);
        activity.fadeOut(activity.mCircularProgressBase, new ProgressFinishListener(this));
        activity.revealBoostButton();
        activity.animateProcessList();
    }
}
