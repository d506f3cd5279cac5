/*
 * Posts reminder notifications about memory usage and junk size through one shared custom layout.
 * Each public method formats a colored title value and calls postReminder. The fixed id is used
 * both for the action PendingIntent and as the notification id, so a new reminder of the same kind
 * replaces the previous one.
 */
package apps.arcapps.cleaner.feature.popup;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.widget.RemoteViews;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.broadcast.NotificationActionBroadcastReceiver;
import apps.arcapps.cleaner.utils.FileSizeUtils;

public final class ReminderNotifications {
    /**
     * The percentage is validated before any resource is read. A value of 105 or -1 throws, while
     * 0 and 100 are accepted.
     */
    public static void showMemoryReminder(Context context, int memoryUsagePercent) {
        if (memoryUsagePercent < 0 || memoryUsagePercent > 100) {
            throw new IllegalArgumentException("memoryUsagePercent must be in interval [0, 100]");
        }
        Resources resources = context.getResources();
        // The percentage is wrapped in a red font tag before Html.fromHtml, so only the number and
        // % sign are colored.
        postReminder(context, Html.fromHtml(resources.getString(R.string.notification_memory_title, "<font color=#d94435>" + memoryUsagePercent + "%</font>")), resources.getString(R.string.notification_memory_description), R.drawable.icon_remind_memory_boost, R.drawable.icon_remind_memory_boost_white, resources.getString(R.string.notification_memory_action), NotificationActionBroadcastReceiver.createMemoryBoostIntent(context, 9991), 9991);
    }

    /**
     * No range check here; the size is formatted by FileSizeUtils and colored orange inside the
     * title.
     */
    public static void showJunkReminder(Context context, long junkSize) {
        Resources resources = context.getResources();
        postReminder(context, Html.fromHtml(resources.getString(R.string.notification_junk_title, "<font color=#f47c20>" + FileSizeUtils.formatFileSize(context, junkSize) + "</font>")), resources.getString(R.string.notification_junk_description), R.drawable.icon_remind_junk_clean, R.drawable.icon_remind_junk_clean_white, resources.getString(R.string.notification_junk_action), NotificationActionBroadcastReceiver.createJunkCleanIntent(context, 9992), 9992);
    }

    /**
     * The custom RemoteViews carries the large icon and action button. The standard title and text
     * are set too, for views that show the plain notification instead.
     */
    private static void postReminder(Context context, CharSequence title, CharSequence text, int bigIcon, int smallIcon, String actionText, PendingIntent intent, int id) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notification_memory_junk_reminder);
        rv.setTextViewText(R.id.title, title);
        rv.setTextViewText(R.id.description, text);
        rv.setImageViewResource(R.id.icon, bigIcon);
        // The button text is set through RemoteViews' reflective setter call, naming the view's
        // setText method.
        rv.setCharSequence(R.id.action_button, "setText", actionText);
        rv.setOnClickPendingIntent(R.id.action_button_container, intent);
        // Auto-cancel removes the notification when it is tapped. Both the body and the action
        // button fire the same PendingIntent.
        NotificationManagerCompat.from(context).notify(id, new NotificationCompat.Builder(context).setSmallIcon(smallIcon).setContentTitle(title).setContentText(text).setAutoCancel(true).setContentIntent(intent).setContent(rv).build());
    }
}
