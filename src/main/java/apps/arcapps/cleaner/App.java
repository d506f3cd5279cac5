/*
 * Runs once when the process starts. It records itself for static access and initialises the
 * global preferences. It then starts the data update service and the battery monitor, checks for
 * an app update and refreshes the promotion cache. Last, it runs StartupReceiver's work directly
 * with a null intent.
 */
package apps.arcapps.cleaner;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import apps.arcapps.cleaner.ad.promo.AdCache;
import apps.arcapps.cleaner.battery.monitor.BatteryMonitorManager;
import apps.arcapps.cleaner.battery.monitor.ServiceLocator;
import apps.arcapps.cleaner.broadcast.StartupReceiver;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.data.repo.DataUpdateService;
import apps.arcapps.cleaner.sdk.UpdateManager;

/**
 * The application: keeps the process-wide instance, prepares the shared preferences and arms the
 * reminders and the widget as StartupReceiver does at boot.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Reads the stored instance, so a call before onCreate has run throws a
        // NullPointerException.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before every step below, so code those steps start can already reach the app through
        // getInstance and getContext.
        instance = this;
        GlobalPreferences.INSTANCE.init(this);
        startService(new Intent(this, DataUpdateService.class));
        ((BatteryMonitorManager) ServiceLocator.getService("battery_monitor_mgr")).start();
        UpdateManager.checkForUpdate(this, false);
        AdCache.getInstance().refresh();
        new StartupReceiver().onReceive(this, null);
    }
}
