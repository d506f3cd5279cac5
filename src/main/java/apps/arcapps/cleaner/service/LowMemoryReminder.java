/*
 * Periodic low-memory reminder driven by one shared static TimerTask. schedule replaces any
 * existing task with a new one on the AppExecutor timer, first run after 10 seconds and then every
 * 60 seconds. Each run checks that free memory is at most 20% of total and that the configured
 * interval has passed since the last reminder. If both hold, it shows a memory reminder with the
 * used percentage and records the time in GlobalPreferences.
 */
package apps.arcapps.cleaner.service;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.memory.MemoryInfo;
import apps.arcapps.cleaner.feature.popup.ReminderNotifications;
import apps.arcapps.cleaner.localization.LocaleHelper;

import java.util.Random;
import java.util.TimerTask;

public class LowMemoryReminder {

    private static TimerTask reminderTask = null;

    public static void schedule() {
        // Cancelling first keeps at most one task scheduled through this class, so repeated
        // schedule calls do not stack timers.
        LowMemoryReminder.cancel();
        reminderTask = new LowMemoryTask();
        AppExecutor.getTimer().schedule(reminderTask, 10000L, 60000L);
    }

    public static void cancel() {
        if (LowMemoryReminder.reminderTask != null) {
            LowMemoryReminder.reminderTask.cancel();
            LowMemoryReminder.reminderTask = null;
        }
    }

    private static final class LowMemoryTask extends TimerTask {
        private LowMemoryTask() {
            super();
        }

        @Override
        public final void run() {
            // Example: 1,500 available out of 8,000 total gives 0.1875, which is at or below 0.2,
            // so the reminder check goes on.
            if ((float) MemoryInfo.getAvailableMemory(App.getInstance()) / MemoryInfo.getTotalMemory() <= 0.2F) {
                // The interval is in minutes and defaults to 300. With 300, the stored time plus
                // 18,000,000 ms must be at or before now. A stored time of 0 means no reminder has
                // been recorded, so the time condition passes.
                int interval = GlobalPreferences.INSTANCE.getInt("memory_notification_service_ notify_interval", 300);
                if (GlobalPreferences.INSTANCE.getLong("pref_key_low_memory_reminder_time", 0L)
                        + interval * 60 * 1000 <= System.currentTimeMillis()) {
                    // The locale is applied before the reminder text is built, so the notification
                    // uses the app's chosen language.
                    LocaleHelper.applyLocale(App.getInstance().getResources(), LocaleHelper.getCurrentLanguage().getLocale());
                    long total = MemoryInfo.getTotalMemory();
                    int usePercent = (int)((float)(total - MemoryInfo.getAvailableMemory(App.getInstance()))/total*100);
                    // A computed percentage outside 0 to 100 is replaced by a random value from 70
                    // to 79.
                    if (usePercent > 100 || usePercent < 0) {
                        usePercent = new Random().nextInt(10) + 70;
                    }

                    ReminderNotifications.showMemoryReminder(App.getInstance(), usePercent);
                    GlobalPreferences.INSTANCE.putLong("pref_key_low_memory_reminder_time", System
                            .currentTimeMillis());
                }
            }
        }
    }
}
