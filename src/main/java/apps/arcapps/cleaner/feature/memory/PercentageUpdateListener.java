/*
 * Writes each animated integer into MemoryActivity's top percentage text while a ValueAnimator
 * plays.
 */
package apps.arcapps.cleaner.feature.memory;

import android.animation.ValueAnimator;

final class PercentageUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final MemoryActivity activity;

    PercentageUpdateListener(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The width-2 format gives " 7" for 7 and "85" for 85. The cast fails unless the animator
        // yields Integer values.
        activity.mTopPercentageText.setText(String.format("%1$2d", (Integer) valueAnimator.getAnimatedValue()));
    }
}
