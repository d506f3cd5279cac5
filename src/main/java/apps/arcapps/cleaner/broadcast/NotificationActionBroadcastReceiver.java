/*
 * Handles taps on notification actions. It cancels the notification named by the dismiss extras,
 * collapses the notification shade, and then starts the memory boost, junk clean or muted
 * notification activity, depending on which launch extra is present. The create methods build the
 * matching broadcast PendingIntents.
 */
package apps.arcapps.cleaner.broadcast;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import apps.arcapps.cleaner.feature.junk.JunkActivity;
import apps.arcapps.cleaner.feature.memory.MemoryActivity;
import apps.arcapps.cleaner.feature.mutenotification.MutedNotificationHolderActivity;

public class NotificationActionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // dismiss collapsed notification.
        String tag = intent.getStringExtra("notify_dismiss.tag");
        // With no tag, the notification is cancelled by id alone, and a missing id falls back to
        // -1.
        if (tag == null) {
            NotificationHelper.getNotificationManager(context).cancel(intent.getIntExtra("notify_dismiss.id", -1));
        } else {
            NotificationHelper.getNotificationManager(context).cancel(tag, intent.getIntExtra("notify_dismiss.id", -1));
        }
        // dismiss expanded notification
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        // Only one activity is started: the memory boost extra is checked first, then junk clean,
        // then muted notifications.
        if (intent.hasExtra(EXTRA_LAUNCH_MEMORY_BOOST)) {
            Intent memoryBoostIntent = new Intent(context, MemoryActivity.class);

            // NEW_TASK is required when starting from a receiver, and CLEAR_TOP finishes any
            // activities above an existing instance of the target in its task.
            memoryBoostIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(memoryBoostIntent);
        } else if (intent.hasExtra(EXTRA_LAUNCH_JUNK_CLEAN)) {
            Intent junkCleanIntent = new Intent(context, JunkActivity.class);

            junkCleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(junkCleanIntent);
        } else if (intent.hasExtra(EXTRA_LAUNCH_MUTED_NOTIF_HOLDER)) {
            Intent mutedNotificationsIntent = new Intent(context, MutedNotificationHolderActivity.class);
            mutedNotificationsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mutedNotificationsIntent);
        }
    }

    /**
     * Only the presence of these keys is checked, never the integer values stored under them.
     */
    private static final String EXTRA_LAUNCH_JUNK_CLEAN = "extra.launch.junk.clean";
    private static final String EXTRA_LAUNCH_MEMORY_BOOST = "extra.launch.memory.boost";
    private static final String EXTRA_LAUNCH_MUTED_NOTIF_HOLDER = "extra.launch.muted.notif.holder";

    /**
     * 9991 serves as both dismiss id and request code; distinct request codes keep the three
     * PendingIntents apart, and FLAG_UPDATE_CURRENT replaces the extras of an existing one.
     */
    public static PendingIntent createMemoryBoostIntent(Context context, int flags) {
        Intent intent = new Intent(context, NotificationActionBroadcastReceiver.class);
        intent.putExtra(EXTRA_LAUNCH_MEMORY_BOOST, 9991);
        // These extras make the receiver cancel notification 9991 when this action fires.
        NotificationHelper.putDismissExtras(intent, null, 9991);
        return PendingIntent.getBroadcast(context, 9991, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent createJunkCleanIntent(Context context, int flags) {
        Intent intent = new Intent(context, NotificationActionBroadcastReceiver.class);
        intent.putExtra(EXTRA_LAUNCH_JUNK_CLEAN, 9992);
        NotificationHelper.putDismissExtras(intent, null, 9992);
        return PendingIntent.getBroadcast(context, 9992, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent createMutedNotificationIntent(Context context, int flags) {
        Intent intent = new Intent(context, NotificationActionBroadcastReceiver.class);
        // No dismiss extras are added here, so the receiver cancels id -1 with no tag.
        intent.putExtra(EXTRA_LAUNCH_MUTED_NOTIF_HOLDER, 995115);
        return PendingIntent.getBroadcast(context, 995115, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
