/*
 * Marker type for what ServiceLocator stores. It declares no methods.
 */
package apps.arcapps.cleaner.battery.monitor;

public interface BatteryMonitorService {
}
