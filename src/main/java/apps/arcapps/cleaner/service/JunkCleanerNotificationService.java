/*
 * Background check that estimates reclaimable junk and posts a reminder. scheduleRepeatingCheck
 * sets an inexact repeating wake-up alarm whose PendingIntent comes from WakefulReceiver, and each
 * delivery runs onHandleIntent on the IntentService worker thread. That method adds up the cache
 * size of every user app and the size of each APK file found by AppScanner, and shows the junk
 * reminder when the total is above 10,000,000 bytes. Without storage permission no alarm is set,
 * and a delivery cancels the alarm. Both branches release the wake lock through
 * completeWakefulIntent.
 */
package apps.arcapps.cleaner.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import apps.arcapps.cleaner.broadcast.WakefulReceiver;
import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.data.repo.AppListController;
import apps.arcapps.cleaner.feature.appmanager.AppEntry;
import apps.arcapps.cleaner.feature.popup.ReminderNotifications;
import apps.arcapps.cleaner.utils.Permissions;
import apps.arcapps.cleaner.utils.systeminfo.AppScanner;
import apps.arcapps.cleaner.utils.systeminfo.AppSizeCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class JunkCleanerNotificationService extends IntentService {

    public static void scheduleRepeatingCheck(Context context, long interval) {
        if (Permissions.hasStoragePermission(context)) {
            AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            // The first run comes two hours after this call. It is measured on the
            // elapsed-realtime clock, which keeps counting while the device sleeps. Later runs
            // repeat every interval milliseconds, and the system may shift them to batch alarms.
            am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TimeUnit.HOURS.toMillis(2), interval,
                    WakefulReceiver.createJunkReminderIntent(context, 0));
        }
    }

    public static void cancelCheck(Context context) {
        // Building the PendingIntent again with flags 0 returns the one that was scheduled.
        // Cancelling the alarm and then the PendingIntent itself makes isCheckScheduled report
        // false afterwards.
        PendingIntent pi = WakefulReceiver.createJunkReminderIntent(context, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        am.cancel(pi);
        pi.cancel();
    }

    /**
     * True while the check's PendingIntent exists: scheduleRepeatingCheck made it and neither
     * cancelCheck nor a reboot has dropped it.
     */
    public static boolean isCheckScheduled(Context context) {
        PendingIntent pi = WakefulReceiver.createJunkReminderIntent(context, PendingIntent.FLAG_NO_CREATE);
        return pi != null;
    }

    public JunkCleanerNotificationService() {
        // The string only names the IntentService worker thread.
        super("apps.arcapaps.cleaner.service.JunkCleanerNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (Permissions.hasStoragePermission(getApplicationContext())) {
            long junkSize = 0;
            Context context = getApplicationContext();
            AppListController appListController = AppListController.getInstance(context);
            List<AppInfo> userApps = appListController.getUserApps();
            ArrayList<String> packageNames = new ArrayList<>(userApps.size());
            for (AppInfo appInfo: userApps) {
                packageNames.add(appInfo.getPackageName());
            }

            List<AppSizeCollector.AppSize> sizes = AppSizeCollector.collectSizes(packageNames, context.getPackageManager());
            for (AppSizeCollector.AppSize appSize: sizes) {
                junkSize += appSize.appCacheSizeBytes;
            }

            List<AppEntry> appEntries = AppScanner.collectApkFiles(getPackageManager());
            for (AppEntry appEntry: appEntries) {
                junkSize += appEntry.size;
            }

            // Example: 6,000,000 bytes of cache plus a 5,000,000-byte APK gives 11,000,000, which
            // is above the threshold, so the reminder is shown. A total of exactly 10,000,000 does
            // not show it.
            if (junkSize > 10_000_000L) {
                ReminderNotifications.showJunkReminder(getApplicationContext(), junkSize);
            }

            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        } else {
            // When storage permission has been lost, future checks are stopped instead of running
            // without it.
            cancelCheck(getApplicationContext());
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

}
