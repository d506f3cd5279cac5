package apps.arcapps.cleaner.feature.memory;

import android.animation.TypeEvaluator;

final class RoundingEvaluator implements TypeEvaluator {
    final MemoryActivity activity;

    RoundingEvaluator(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final Object evaluate(float fraction, Object start, Object end) {
        // Returns only the rounded change scaled by fraction, not start plus change. For example, start
        // 10, end 50, fraction 0.5 gives 20.
        return Math.round((float) (((Integer) end).intValue() - ((Integer) start).intValue()) * fraction);
    }
}
