/*
 * Value copy of one battery-changed broadcast. The constructor reads each extra once, converts
 * temperature from tenths of a degree and voltage from millivolts, and derives a whole-number
 * percent. The no-argument constructor leaves level and scale at -1. toString prints the main
 * fields.
 */
package apps.arcapps.cleaner.battery.model;

import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryInfo {
    private int plugged;
    private int status;
    private int health;
    private float temperature;
    private float voltage;
    private int percent;
    private int level = -1;
    private int scale = -1;
    private String technology;
    
    public BatteryInfo() {
    }
    
    public BatteryInfo(final Intent batteryIntent) {
        plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
        status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        temperature = ((float) batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10.0f;
        voltage = ((float) batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)) / 1000.0f;
        level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        // Percent is truncated, so level 50 with scale 200 gives 25. A zero scale makes the float
        // division Infinity for a positive level or NaN for 0, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        percent = (int) (((float) level) / scale * 100.0f);
        technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
    }
    
    @Override
    public final String toString() {
        return "percent:" + percent + ",level:" + level + ",plugged:" + plugged + ",voltage:" + voltage + ",temperature:" + temperature;
    }
    
}
