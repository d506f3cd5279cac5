/*
 * Eagerly created singleton that holds the latest battery-changed intent. The constructor
 * registers a null receiver, which returns the current sticky broadcast without subscribing to
 * later ones; setIntent replaces it with a newer intent. The getters read plugged, level and scale
 * straight from that intent, defaulting to AC, 0 and 0.
 */
package apps.arcapps.cleaner.battery.status;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import apps.arcapps.cleaner.App;

public final class BatterySnapshot {
    private static BatterySnapshot instance = new BatterySnapshot();
    private Context context;
    private Intent intent;
    
    private BatterySnapshot() {
        context = App.getContext();
        intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
    
    public static BatterySnapshot getInstance() {
        return instance;
    }
    
    public final void setIntent(final Intent intent) {
        this.intent = intent;
    }
    
    public final int getPlugged() {
        return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
    }
    
    public final int getLevel() {
        return intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }
    
    public final int getScale() {
        return intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
    }
}
