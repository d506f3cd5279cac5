package apps.arcapps.cleaner;

import android.app.Application;
import android.content.Context;

import apps.arcapps.cleaner.battery.monitor.BatteryMonitorManager;
import apps.arcapps.cleaner.battery.monitor.ServiceLocator;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

/**
 * The application: keeps the process-wide instance and prepares the shared preferences.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        GlobalPreferences.INSTANCE.init(this);
        ((BatteryMonitorManager) ServiceLocator.getService("battery_monitor_mgr")).start();
    }
}
