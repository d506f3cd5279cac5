/*
 * Load callback for the running apps list: it first shows the items on the activity, then reveals
 * the boost button.
 */
package apps.arcapps.cleaner.feature.powerboost;

import java.util.List;

/**
 * Shows the loaded apps and reveals the boost button.
 */
final class PowerBoostLoadCallback implements RunningAppsManager.LoadCallback {
    final PowerBoostActivity activity;

    PowerBoostLoadCallback(PowerBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppsLoaded(List<PowerBoostAppItem> items) {
        // The items are shown before the reveal, so the button appears over a filled list.
        PowerBoostActivity.showRunningApps(activity, items);
        PowerBoostActivity.revealBoostButton(activity);
    }
}
