/*
 * Wakeful receiver for the junk reminder: createJunkReminderIntent builds the PendingIntent, and a
 * broadcast that carries its extra starts JunkCleanerNotificationService while a wake lock is
 * held.
 */
package apps.arcapps.cleaner.broadcast;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import apps.arcapps.cleaner.service.JunkCleanerNotificationService;

public class WakefulReceiver extends WakefulBroadcastReceiver {
    private static final String EXTRA_LAUNCH_JUNK_REMINDER = "extra.launch.junk.reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_LAUNCH_JUNK_REMINDER)) {
            // startWakefulService keeps the device awake until the service releases the lock with
            // completeWakefulIntent.
            startWakefulService(context, new Intent(context, JunkCleanerNotificationService.class));
        }
    }

    public static PendingIntent createJunkReminderIntent(Context context, int flags) {
        Intent intent = new Intent(context, WakefulReceiver.class);
        intent.putExtra(EXTRA_LAUNCH_JUNK_REMINDER, 925823);
        // Request code 925823 keeps this PendingIntent apart from the others, and the caller's
        // flags are passed through unchanged.
        return PendingIntent.getBroadcast(context, 925823, intent, flags);
    }
}
