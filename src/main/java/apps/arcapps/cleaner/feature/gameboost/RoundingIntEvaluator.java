/*
 * Type evaluator for the shortcut screen's integer animations.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.TypeEvaluator;

final class RoundingIntEvaluator implements TypeEvaluator {
    final GameboostShortcutActivity activity;

    RoundingIntEvaluator(GameboostShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Integer start = (Integer) startValue;
        // Rounds instead of truncating. With start 0, end 10 and fraction 0.25 the value is 2.5,
        // and Math.round turns it into 3.
        return Integer.valueOf(Math.round((((Integer) endValue).intValue() - start.intValue()) * fraction));
    }
}
