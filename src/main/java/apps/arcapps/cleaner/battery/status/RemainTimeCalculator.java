/*
 * Estimates the hours and minutes left to a full charge from a capacity figure chosen by the
 * running API level and a fixed hourly rate, 950 on AC and 700 otherwise. Returns a two-element
 * array holding hours, then minutes.
 */
package apps.arcapps.cleaner.battery.status;

import android.os.BatteryManager;
import android.os.Build;

public final class RemainTimeCalculator {
    public static Integer[] estimate(int plugged, int percent) {
        Integer[] timeValue = new Integer[2];

        // Capacity rises in steps from 1200 at Froyo or below to 3200 above Lollipop MR1. Each
        // branch checks only an upper bound, so the first range that fits wins.
        int batteryCapacity = 1200;
        int sdkNum = Build.VERSION.SDK_INT;
        if (sdkNum <= Build.VERSION_CODES.FROYO) {
            batteryCapacity = 1200;
        } else if (sdkNum <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            batteryCapacity = 1400;
        } else if (sdkNum <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            batteryCapacity = 2400;
        } else if (sdkNum <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            batteryCapacity = 1800;
        } else if (sdkNum <= Build.VERSION_CODES.JELLY_BEAN) {
            batteryCapacity = 2100;
        } else if (sdkNum <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            batteryCapacity = 2300;
        } else if (sdkNum <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            batteryCapacity = 2400;
        } else if (sdkNum <= Build.VERSION_CODES.KITKAT_WATCH) {
            batteryCapacity = 2700;
        } else if (sdkNum <= Build.VERSION_CODES.LOLLIPOP) {
            batteryCapacity = 3000;
        } else if (sdkNum <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            batteryCapacity = 3100;
        } else {
            batteryCapacity = 3200;
        }
        final int avgChargeRate = plugged == BatteryManager.BATTERY_PLUGGED_AC ? 950 : 700;
        // The share of capacity still missing. For example, 2700 at 40% leaves 2700 × 60 / 100 =
        // 1620.
        final int remainMinutes = (int) ((float) batteryCapacity * (100 - percent) / 100f);
        // Whole hours come from integer division, and minutes from the leftover fraction of an
        // hour, truncated: 1620 at 700 per hour gives 2 hours and 220/700 × 60 = 18 minutes.
        timeValue[0] = remainMinutes / avgChargeRate;
        timeValue[1] = (int) (((float) (remainMinutes % avgChargeRate)) / avgChargeRate * 60);
        return timeValue;
    }
}
