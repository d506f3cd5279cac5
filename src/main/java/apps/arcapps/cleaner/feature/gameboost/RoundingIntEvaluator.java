package apps.arcapps.cleaner.feature.gameboost;

import android.animation.TypeEvaluator;

final class RoundingIntEvaluator implements TypeEvaluator {
    final GameboostShortcutActivity activity;

    RoundingIntEvaluator(GameboostShortcutActivity gameboostShortcutActivity) {
        this.activity = gameboostShortcutActivity;
    }

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        Integer num = (Integer) obj;
        // Rounds instead of truncating, so 0 to 7 at 0.5 gives 4 where truncation gives 3.
        return Integer.valueOf(Math.round(((float) (((Integer) obj2).intValue() - num.intValue())) * f));
    }
}
