/*
 * Static helpers that read the device's memory figures; each call queries afresh and nothing is
 * cached.
 */
package apps.arcapps.cleaner.feature.memory;

import android.app.ActivityManager;
import android.content.Context;

import apps.arcapps.cleaner.utils.MemInfoUtils;

import java.util.Map;

/**
 * The device's memory figures in bytes: /proc/meminfo for the total and its entries, the
 * ActivityManager for what is available.
 */
public final class MemoryInfo {

    public static Map<String, Long> getMemoryInfo() {
        return MemInfoUtils.readMemInfo();
    }

    public static long getTotalMemory() {
        // Parses the whole meminfo map on every call; a missing MemTotal entry yields 0 rather
        // than an exception.
        Long total = getMemoryInfo().get("MemTotal");
        return total == null ? 0L : total;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // availMem is in bytes, as ActivityManager reports it.
        return info.availMem;
    }
}
