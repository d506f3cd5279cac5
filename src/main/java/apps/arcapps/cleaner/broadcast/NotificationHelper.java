/*
 * Helpers that write the dismiss extras read by NotificationActionBroadcastReceiver and fetch the
 * system NotificationManager.
 */
package apps.arcapps.cleaner.broadcast;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public final class NotificationHelper {
    public static void putDismissExtras(Intent intent, String tag, int id) {
        // The tag extra is stored as null, so the receiver cancels these notifications by id
        // alone.
        intent.putExtra("notify_dismiss.tag", (String) null);
        intent.putExtra("notify_dismiss.id", id);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
