/*
 * Mutable hours-and-minutes pair that BatteryMonitorManager fills from the two-element estimate
 * array for the charging page.
 */
package apps.arcapps.cleaner.battery.model;

public final class RemainTime {
    int hours;
    int minutes;
    
    public final int getHours() {
        return hours;
    }
    
    public final void setHours(final int hours) {
        this.hours = hours;
    }
    
    public final int getMinutes() {
        return minutes;
    }
    
    public final void setMinutes(final int minutes) {
        this.minutes = minutes;
    }
}
