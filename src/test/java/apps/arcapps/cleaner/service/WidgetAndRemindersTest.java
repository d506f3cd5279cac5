/*
 * Drives the notification widget service and the two reminders through Robolectric shadows, then
 * checks what they post, start or schedule. The widget tests press the notification's buttons by
 * finding their broadcast PendingIntents and reading the next started activity. The low-memory
 * test takes the timer's task out by reflection, stops the timer and runs the task by hand against
 * chosen free memory and a backdated last-reminder time. The alarm tests read the junk-check alarm
 * from the shadow AlarmManager after a boot broadcast or a direct Application.onCreate.
 * LowMemoryReminder.cancel() follows the steps that may arm its timer, so only the hand-run checks
 * act.
 */
package apps.arcapps.cleaner.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.junk.JunkActivity;
import apps.arcapps.cleaner.feature.memory.MemoryActivity;
import apps.arcapps.cleaner.feature.memory.MemoryInfo;
import apps.arcapps.cleaner.feature.suggestions.BatterySaverSuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetAndRemindersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * getNotification(id) on this shadow gives what is currently posted under that id, or null
     * once it has been cancelled.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private String pressWidgetButton(String action) throws Exception {
        // FLAG_NO_CREATE only finds a PendingIntent the widget already made for this action with
        // request code 0, and gives null otherwise. A missing button therefore fails the test here
        // rather than a fresh intent being created.
        PendingIntent button = PendingIntent.getBroadcast(app, 0, new Intent(action), PendingIntent.FLAG_NO_CREATE);
        button.send();
        // The broadcast is queued on the main looper, so idling it lets the widget's receiver
        // handle the press and start its screen before the started activity is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void widgetServicePostsOngoingNotificationWhoseButtonsOpenScreens() throws Exception {
        // startCommand(0, 1) delivers the start intent with no flags and start id 1. The widget
        // then posts under notification id 1, which is read below.
        Robolectric.buildService(NotificationWidgetService.class, NotificationWidgetService.createServiceIntent(app))
                .create().startCommand(0, 1);
        Notification widget = notifications.getNotification(1);
        assertNotNull(widget);
        // FLAG_ONGOING_EVENT keeps the widget from being swiped away.
        assertTrue((widget.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        assertEquals(JunkActivity.class.getName(), pressWidgetButton("apps.arcapaps.cleaner.service.junk.clean"));
        assertEquals(MemoryActivity.class.getName(), pressWidgetButton("apps.arcapaps.cleaner.service.memory.boost"));

        // no battery saver app installed: the battery button promotes one, whose button opens its store page
        shadowOf(app).checkActivities(true);
        assertEquals(BatterySaverSuggestionActivity.class.getName(), pressWidgetButton("apps.arcapaps.cleaner.service.battery.saver"));
        // This is switched back off because the store intent that the suggestion's button starts
        // resolves to no activity in the test.
        shadowOf(app).checkActivities(false);
        BatterySaverSuggestionActivity saver = Robolectric.buildActivity(BatterySaverSuggestionActivity.class).setup().get();
        saver.findViewById(R.id.battery_saver_start_saving_button).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().contains("id=com.arcapps.battery"));
    }

    @Test
    public void widgetSwitchedOffStaysOffWhenTheTorchChanges() throws Exception {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // The shadow CameraManager knows no cameras until one is added, and setTorchMode below
        // needs camera "0" to exist.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Creating, starting and destroying the service stands for the widget being switched off.
        // Torch callbacks it registered while running must not bring it back.
        Robolectric.buildService(NotificationWidgetService.class, NotificationWidgetService.createServiceIntent(app))
                .create().startCommand(0, 1).destroy();
        // Starts made so far are forgotten, so the assertion below only sees a start caused by the
        // torch change.
        shadowOf(app).clearStartedServices();
        // the flashlight turned on from the system's quick settings
        cameras.setTorchMode("0", true);
        assertNull(shadowOf(app).getNextStartedService());
    }

    private void setFreeMemory(long free) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Only availMem is set, and the other MemoryInfo fields keep their defaults. The shadow
        // ActivityManager hands this object to the app's memory reading.
        info.availMem = free;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    @Test
    public void lowMemoryReminderNeedsUnderFifthFreeAndFiveHoursSinceTheLast() throws Exception {
        // Free memory below is set as fractions of this total, so the checks follow whatever total
        // the app itself reads.
        long total = MemoryInfo.getTotalMemory();
        // schedule() stores its task in the static reminderTask field. cancel() then stops the
        // timer, but the task object kept here still runs when called directly.
        LowMemoryReminder.schedule();
        // the check the timer runs every minute (after 10 s)
        TimerTask check = ReflectionHelpers.getStaticField(LowMemoryReminder.class, "reminderTask");
        LowMemoryReminder.cancel();

        // A quarter free (75% used) is not under a fifth free, so nothing is posted under id 9991.
        setFreeMemory(total / 4);
        check.run();
        assertNull(notifications.getNotification(9991));

        // A tenth free means 90% used, and the title shows that number.
        setFreeMemory(total / 10);
        check.run();
        Notification reminder = notifications.getNotification(9991);
        assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("90%"));
        // its tap dismisses it and opens the memory boost
        reminder.contentIntent.send();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(notifications.getNotification(9991));
        assertEquals(MemoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // shown again only after 300 minutes
        check.run();
        assertNull(notifications.getNotification(9991));
        // Backdating the stored time by 301 minutes of System.currentTimeMillis puts it past the
        // 300-minute gap, so the next check posts again.
        GlobalPreferences.INSTANCE.putLong("pref_key_low_memory_reminder_time",
                System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(301));
        check.run();
        assertNotNull(notifications.getNotification(9991));
    }

    @Test
    public void bootSchedulesJunkCheckEveryChosenDaysWithStoragePermissionOnly() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowApplication shadowApp = shadowOf(app);
        // Storage permission is one condition for arming the check at boot. The other, the junk
        // reminder setting, is left unset here and still arms.
        shadowApp.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The frequency is stored as a string of days, so "7" becomes the 7-day repeat checked
        // below.
        GlobalPreferences.INSTANCE.putString("pref_key_junk_reminder_day_frequency", "7");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // Stops the low-memory timer in case the boot armed it.
        LowMemoryReminder.cancel();

        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(TimeUnit.DAYS.toMillis(7), alarm.getIntervalMs());
        // The first check comes two hours after boot on the elapsed-time clock, then repeats every
        // 7 days. ELAPSED_REALTIME_WAKEUP counts time asleep and wakes the device to fire.
        assertEquals(SystemClock.elapsedRealtime() + TimeUnit.HOURS.toMillis(2), alarm.getTriggerAtMs());
        // two hours later the alarm starts the junk check
        shadowApp.clearStartedServices();
        // fireAlarm sends the alarm's PendingIntent. After idling, exactly one service has
        // started, the junk check, as the second read returning null shows.
        shadowOf(alarms).fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        assertEquals(JunkCleanerNotificationService.class.getName(),
                shadowApp.getNextStartedService().getComponent().getClassName());
        assertNull(shadowApp.getNextStartedService());

        // turned off in settings, or without storage access, no check is armed at boot
        JunkCleanerNotificationService.cancelCheck(app);
        GlobalPreferences.INSTANCE.putBoolean("pref_key_junk_reminder", false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        GlobalPreferences.INSTANCE.putBoolean("pref_key_junk_reminder", true);
        // With the setting back on, only the missing storage permission keeps the next boot from
        // arming the check.
        shadowApp.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        LowMemoryReminder.cancel();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void appStartArmsBothRemindersAtTheirDefaults() {
        // a start of the app's process once it may use the storage
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.onCreate();
        // A non-null reminderTask shows that onCreate armed the low-memory timer.
        assertNotNull(ReflectionHelpers.getStaticField(LowMemoryReminder.class, "reminderTask"));
        LowMemoryReminder.cancel();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // No frequency preference is set in this test, so the repeat is the 3-day default.
        assertEquals(TimeUnit.DAYS.toMillis(3), alarm.getIntervalMs());
        // a later start leaves the armed check where it is
        ShadowSystemClock.advanceBy(1, TimeUnit.HOURS);
        app.onCreate();
        LowMemoryReminder.cancel();
        assertEquals(alarm.getTriggerAtMs(), shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
    }
}
