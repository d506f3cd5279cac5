/*
 * Boost callback that opens PowerBoostActivity and finishes MemoryActivity, so going back from the
 * power boost screen does not return to the memory screen.
 */
package apps.arcapps.cleaner.feature.memory;

import android.content.Intent;

import apps.arcapps.cleaner.feature.powerboost.PowerBoostActivity;

final class ToPowerBoostListener implements MemoryCallbacks.BoostCallback {
    final MemoryActivity activity;

    ToPowerBoostListener(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final void onBoost()
    {
        activity.startActivity(new Intent(activity, PowerBoostActivity.class));
        activity.finish();
    }
}
