/*
 * Copies each Integer value of a ValueAnimator into MemoryActivity's progress bar, so the bar
 * follows the animation frame by frame. A non-Integer value fails the cast.
 */
package apps.arcapps.cleaner.feature.memory;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final MemoryActivity activity;

    ProgressUpdateListener(MemoryActivity memoryActivity) {
        this.activity = memoryActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.mProgressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
