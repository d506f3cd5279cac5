/*
 * Type evaluator for integer animations on the game boost screen.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.TypeEvaluator;

final class IntegerEvaluator implements TypeEvaluator {
    final GameboostActivity activity;

    IntegerEvaluator(GameboostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Integer start = (Integer) startValue;
        // Returns the difference between end and start, scaled by fraction and truncated toward
        // zero. With start 0, end 100 and fraction 0.337, this gives 33.
        return Integer.valueOf((int) ((((Integer) endValue).intValue() - start.intValue()) * fraction));
    }
}
