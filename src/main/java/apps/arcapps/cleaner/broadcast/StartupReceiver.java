package apps.arcapps.cleaner.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.service.JunkCleanerNotificationService;
import apps.arcapps.cleaner.service.LowMemoryReminder;
import apps.arcapps.cleaner.service.NotificationWidgetService;

import java.util.concurrent.TimeUnit;

/**
 * Re-arms the junk and low-memory reminders and the notification widget, each only if its
 * preference allows it: at boot, and from App.onCreate at each start of the process.
 */
public class StartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An armed check is left as it is, so a start of the process does not move it.
        if (GlobalPreferences.INSTANCE.getBoolean("pref_key_junk_reminder", true)
                && !JunkCleanerNotificationService.isCheckScheduled(context)) {
            // The stored value is a count of days, default "3", i.e. 259,200,000 ms. A non-numeric
            // value throws NumberFormatException.
            int days = Integer.valueOf(GlobalPreferences.INSTANCE.getString("pref_key_junk_reminder_day_frequency", "3"));
            JunkCleanerNotificationService.scheduleRepeatingCheck(context, TimeUnit.DAYS.toMillis(days));
        }
        if (GlobalPreferences.INSTANCE.getBoolean("pref_key_low_memory_reminder", true)) {
            LowMemoryReminder.schedule();
        }
        if (GlobalPreferences.INSTANCE.getBoolean("pref_key_toggle_widget", false)) {
            context.startService(NotificationWidgetService.createServiceIntent(context.getApplicationContext()));
        }
    }
}
