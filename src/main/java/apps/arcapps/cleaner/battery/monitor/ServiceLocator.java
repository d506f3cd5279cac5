/*
 * Lazy, name-keyed cache of services. The first lookup of a known name builds and stores the
 * instance, and later lookups return that same object. Empty names and unknown names return null,
 * and nothing is stored for them.
 */
package apps.arcapps.cleaner.battery.monitor;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLocator {
    private static Map<String, BatteryMonitorService> services = new HashMap<String, BatteryMonitorService>();
    
    public static BatteryMonitorService getService(final String name) {
        BatteryMonitorService service = null;
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        service = services.get(name);
        if (service == null) {
            if (name.equals("battery_monitor_mgr")) {
                service = new BatteryMonitorManager();
            }
            if (service != null) {
                services.put(name, service);
            }
        }
        return service;
    }
}
