/*
 * Maps each animated progress value onto ArcProgress.fillAngle and redraws the arc.
 */
package apps.arcapps.cleaner.ui.view;

import android.animation.ValueAnimator;

/**
 * Moves the arc fill of an {@link ArcProgress} with its progress animation.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ArcProgress arcProgress;

    ProgressUpdateListener(ArcProgress arcProgress) {
        this.arcProgress = arcProgress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        // Linear mapping: sweepAngle 270, min 0, max 100 and value 50 give 270 * 50 / 100 = 135;
        // value at minProgress gives 0 and at maxProgress the full sweep.
        arcProgress.fillAngle = arcProgress.sweepAngle * (value - arcProgress.minProgress) / (arcProgress.maxProgress - arcProgress.minProgress);
        arcProgress.invalidate();
    }
}
