/*
 * Copies each animated Integer value into the game boost progress bar.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GameboostActivity activity;

    ProgressUpdateListener(GameboostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Because of the type check, a null or non-Integer value skips the update instead of
        // throwing.
        if (animatedValue != null && Integer.class.isInstance(animatedValue)) {
            this.activity.mProgressBar.setProgress(((Integer) animatedValue).intValue());
        }
    }
}
