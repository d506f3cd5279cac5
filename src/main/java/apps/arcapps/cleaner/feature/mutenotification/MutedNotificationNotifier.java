/*
 * Draws the muted notifications as one custom-layout system notification under a fixed id, and
 * cancels it on request. showNotification sets a coloured count, a tap action on the root and a
 * launch action on the boost button. It then reduces the list to one entry per app/icon pair,
 * shows the first eight icons, and adds an ellipsis when more remain. Each post reuses the id, so
 * it replaces the previous holder notification.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.broadcast.NotificationActionBroadcastReceiver;
import apps.arcapps.cleaner.feature.memory.MemoryActivity;
import apps.arcapps.cleaner.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public final class MutedNotificationNotifier {
    /**
     * Shared by notify and cancel, and also passed as the request code of both PendingIntents.
     */
    public static final int HOLDER_NOTIFICATION_ID = 995115;
    public static final int MAX_DISPLAYED_APP_ICONS = 8;
    /**
     * Slot ids in display order. Its length must be at least MAX_DISPLAYED_APP_ICONS, because
     * populateIcons indexes it up to that bound.
     */
    private static final int[] iconIds = new int[]{R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6, R.id.icon_7, R.id.icon_8};

    public static void cancelNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(HOLDER_NOTIFICATION_ID);
    }

    public static void showNotification(List<StatusBarNotificationWrapper> notifications, Context context) {
        // When notifications are unsupported, nothing is posted and any existing holder
        // notification is left as it was.
        if (DeviceUtils.isNotificationSupported()) {
            // The count is the full list size before deduplication: 12 notifications from 3 apps
            // show 12 beside 3 icons.
            String numberColor = "<font color=#4cb860>" + notifications.size() + "</font>";

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.holder_notification);
            remoteViews.setTextViewText(R.id.notifications_hidden_message, Html.fromHtml(context.getResources().getString(R.string.holder_notification_message, numberColor)));
            remoteViews.setOnClickPendingIntent(R.id.root_layout, NotificationActionBroadcastReceiver.createMutedNotificationIntent(context, HOLDER_NOTIFICATION_ID));
            Intent launchIntent = new Intent(context.getApplicationContext(), MemoryActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            remoteViews.setOnClickPendingIntent(R.id.memory_boost_button, PendingIntent.getActivity(context, HOLDER_NOTIFICATION_ID, launchIntent, 0));

            List<StatusBarNotificationWrapper> dedupeList = dedupeByApp(notifications);
            // Example: 10 distinct pairs give 8 icons plus the dots; exactly 8 give 8 icons and no
            // dots.
            int appIconNumberToDisplay = Math.min(MAX_DISPLAYED_APP_ICONS, dedupeList.size());
            boolean showMoreApps = dedupeList.size() > MAX_DISPLAYED_APP_ICONS;
            populateIcons(context, remoteViews, dedupeList.subList(0, appIconNumberToDisplay), showMoreApps);

            NotificationManagerCompat.from(context).notify(HOLDER_NOTIFICATION_ID, new NotificationCompat.Builder(context).setSmallIcon(R.drawable.icon_notification_mutednotification).setContent(remoteViews).build());
        }
    }

    // Keeps only the last notification of each app/icon pair
    private static List<StatusBarNotificationWrapper> dedupeByApp(List<StatusBarNotificationWrapper> statusBarNotifications) {
        // With zero or one entry, the same list object is returned, not a copy.
        if (statusBarNotifications.size() < 2) {
            return statusBarNotifications;
        }
        List<StatusBarNotificationWrapper> dedupedList = new ArrayList<>();
        for (int i = 0; i < statusBarNotifications.size(); i++) {
            boolean duplicate = false;
            // An entry survives only if no later entry matches it, so the last of each pair is
            // kept in its own position: [A1, B, A2] becomes [B, A2].
            for (int j = i + 1; j < statusBarNotifications.size(); j++) {
                if (StatusBarNotificationWrapper.isSameApp(statusBarNotifications.get(i), statusBarNotifications.get(j))) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                dedupedList.add(statusBarNotifications.get(i));
            }
        }
        return dedupedList;
    }

    private static void populateIcons(Context context, RemoteViews remoteViews, List<StatusBarNotificationWrapper> statusBarNotifications, boolean showMoreApps) {
        if (statusBarNotifications.size() > MAX_DISPLAYED_APP_ICONS) {
            throw new IllegalArgumentException("App icon number must be <= " + MAX_DISPLAYED_APP_ICONS);
        }


        for (int i = 0; i < statusBarNotifications.size(); i++) {
            // getAppIcon yields null when decoding fails, and that null bitmap is passed on as is.
            remoteViews.setImageViewBitmap(iconIds[i], statusBarNotifications.get(i).getAppIcon(context));
            remoteViews.setViewVisibility(iconIds[i], View.VISIBLE);
        }

        // Hides the slots past the last icon; for example, 3 icons hide slots 4 to 8.
        for (int i = statusBarNotifications.size(); i < MAX_DISPLAYED_APP_ICONS; i++) {
            remoteViews.setViewVisibility(iconIds[i], View.GONE);
        }

        remoteViews.setViewVisibility(R.id.icon_three_dots, showMoreApps? View.VISIBLE : View.GONE);
    }
}
