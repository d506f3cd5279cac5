/*
 * Static checks of Build.VERSION.SDK_INT against fixed API levels, plus a background setter.
 * supportsQuietNotifications and isSupported only return the notification listener check, so
 * changing that level changes all three answers.
 */
package apps.arcapps.cleaner.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * What the device's Android version supports.
 */
public final class DeviceUtils {

    public static boolean isKitKatOrLater() {
        // KitKat is API level 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Notification listener services exist from API 18. */
    public static boolean isNotificationListenerSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean supportsQuietNotifications() {
        return isNotificationListenerSupported();
    }

    public static boolean isSupported() {
        return isNotificationListenerSupported();
    }

    /** Custom notification layouts with several actions need API 16. */
    public static boolean isNotificationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground was added in API 16, so callers need that level.
        view.setBackground(drawable);
    }
}
