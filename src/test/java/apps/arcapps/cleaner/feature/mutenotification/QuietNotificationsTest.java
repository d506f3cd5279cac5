/*
 * Robolectric tests of the quiet-notifications feature, covering three pieces.
 * AppNotificationActivity turns muting on. CleanerNotificationListenerService cancels a muted
 * app's notification and puts it into MutedNotificationStore. MutedNotificationHolderActivity
 * lists the held notifications under day headers and supports swipe and clear-all. Most tests skip
 * the listener: hold() writes straight into the store, and the assertions read what the holder's
 * RecyclerView lays out. The holder applies store changes through posted work, so each change is
 * followed by an idle of the main looper before anything is asserted.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.repo.DataUpdateService;
import apps.arcapps.cleaner.service.CleanerNotificationListenerService;
import apps.arcapps.cleaner.ui.TopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static apps.arcapps.cleaner.StartTest.deviceStorage;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = QuietNotificationsTest.DeviceWallpaper.class)
public class QuietNotificationsTest {
    /**
     * In the first test only this package's notification is cancelled and held, while ALLOWED's
     * stays active; the other tests hold both packages directly through the store.
     */
    private static final String MUTED = "com.example.noisygame";
    private static final String ALLOWED = "com.whatsapp";
    /**
     * These three are reassigned in setUp, so each test sees the application and store of its own
     * run.
     */
    private Application app;
    private MutedNotificationStore store;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        // the singletons outlive a test; each test starts from a fresh app
        ReflectionHelpers.setStaticField(MutedNotificationSettings.class, "instance", null);
        // The store is reset too, so notifications held by an earlier test never show up in a
        // later holder.
        ReflectionHelpers.setStaticField(MutedNotificationStore.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        // This must come after the reset, so getInstance builds a new store instead of returning
        // the one just discarded.
        store = MutedNotificationStore.getInstance();
        nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    }

    @Test
    public void mutedAppsNotificationIsCancelledAndHeldWhileOtherAppsPasses() throws Exception {
        deviceStorage();
        install(MUTED, "Noisy Game");
        install(ALLOWED, "WhatsApp");
        // The service's intent is handled synchronously on this thread, after both packages are
        // installed, so the packages are present whenever it runs.
        Robolectric.buildIntentService(DataUpdateService.class, new Intent()).create().handleIntent();
        // the user granted notification access in the system settings
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, CleanerNotificationListenerService.class).flattenToString());

        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        top.findViewById(R.id.quiet_notifications).performClick();
        // The quiet screen is built from the intent TopActivity started, just as a tap on the home
        // button would open it.
        AppNotificationActivity quiet = Robolectric.buildActivity(AppNotificationActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        // Polls for at most 50 × 100 ms = 5 s, idling the main looper each round so results posted
        // from other threads reach the adapter; if 2 items never appear, the assertion below
        // fails.
        for (int i = 0; i < 50 && quiet.adapter.getItemCount() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, quiet.adapter.getItemCount());
        // The click goes to the row's container, not to the switch itself, and it must still flip
        // the switch.
        quiet.findViewById(R.id.switch_container).performClick();
        assertTrue(quiet.enableQuietNotificationsSwitch.isChecked());

        CleanerNotificationListenerService service =
                Robolectric.buildService(CleanerNotificationListenerService.class).create().get();
        StatusBarNotification muted = sbn(MUTED, 7, "Lives refilled", System.currentTimeMillis());
        StatusBarNotification allowed = sbn(ALLOWED, 8, "New message", System.currentTimeMillis());
        // The notifications are registered as active before they are posted, so the service has
        // something to cancel; getActiveNotifications below then shows what it removed.
        shadowOf(service).addActiveNotification(muted);
        shadowOf(service).addActiveNotification(allowed);
        service.onNotificationPosted(muted);
        service.onNotificationPosted(allowed);

        // Only the allowed app's notification is still active, which shows the muted one was
        // cancelled rather than left in place.
        assertArrayEquals(new StatusBarNotification[]{allowed}, service.getActiveNotifications());
        // Once anything is held, a summary notification is posted under HOLDER_NOTIFICATION_ID.
        assertNotNull(shadowOf(nm).getNotification(MutedNotificationNotifier.HOLDER_NOTIFICATION_ID));

        shadowOf(quiet).clickMenuItem(R.id.item_muted_notification_holder_link);
        MutedNotificationHolderActivity holder = Robolectric.buildActivity(MutedNotificationHolderActivity.class,
                shadowOf(quiet).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The single held notification sits under a Today header row, with the header first.
        assertEquals(Arrays.asList(app.getString(R.string.today), "Lives refilled"), rowTitles(holder));
    }

    @Test
    public void swipeRemovesOneAndSwipingTheLastOrClearAllEmptiesTheHolder() {
        hold(sbn(MUTED, 1, "First", daysAgo(0)));
        // Second is posted 1 s after First, so the list reads header, Second, First; swiping
        // position 1 therefore removes Second.
        hold(sbn(MUTED, 2, "Second", daysAgo(0) + 1000));
        MutedNotificationHolderActivity holder = openHolder();

        swipe(holder, 1);
        assertEquals(1, store.getNotifications().size());
        assertEquals(Arrays.asList(app.getString(R.string.today), "First"), rowTitles(holder));
        // the last one swiped away empties the holder and takes down its summary notification
        swipe(holder, 1);
        assertEquals(0, store.getNotifications().size());
        assertEquals(View.VISIBLE, holder.noMutedNotificationsScreen.getVisibility());
        assertNull(shadowOf(nm).getNotification(MutedNotificationNotifier.HOLDER_NOTIFICATION_ID));

        // This notification is held while the empty holder is still open, so the open screen has
        // to react to it.
        hold(sbn(MUTED, 3, "Third", daysAgo(0)));
        // one arriving while the empty screen shows brings the list back
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, holder.contentContainer.getVisibility());
        // The store holds any package it is given; only the listener checks for muting.
        hold(sbn(ALLOWED, 4, "Fourth", daysAgo(1)));
        // A fresh holder instance must start with its content showing and the summary notification
        // posted.
        holder = openHolder();
        assertEquals(View.GONE, holder.noMutedNotificationsScreen.getVisibility());
        assertNotNull(shadowOf(nm).getNotification(MutedNotificationNotifier.HOLDER_NOTIFICATION_ID));
        holder.findViewById(R.id.clear_all_text).performClick();
        // The clock is advanced one second while idling, so delayed clear-all work has run before
        // the store and adapter are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, store.getNotifications().size());
        assertEquals(0, holder.mutedAdapter.getItemCount());
        assertEquals(View.VISIBLE, holder.noMutedNotificationsScreen.getVisibility());
        assertNull(shadowOf(nm).getNotification(MutedNotificationNotifier.HOLDER_NOTIFICATION_ID));
    }

    @Test
    public void notificationsAreGroupedUnderDayLabelsAndOldOnesDropped() {
        // 31 days are a month and up to 3 days: still more than five days
        hold(sbn(MUTED, 8, "Month old", daysAgo(31)));
        // The 7-day and 31-day notifications are missing from the expected rows, while the 4-day
        // one appears at the end of this test, so the age cutoff falls between those.
        hold(sbn(MUTED, 1, "Week old", daysAgo(7)));
        hold(sbn(MUTED, 2, "Three days", daysAgo(3)));
        hold(sbn(MUTED, 3, "Yesterday 1", daysAgo(1)));
        // This is 60 s after Yesterday 1, so it is newer and listed first under the yesterday
        // header.
        hold(sbn(MUTED, 4, "Yesterday 2", daysAgo(1) + 60000));
        hold(sbn(MUTED, 5, "Today", daysAgo(0)));
        MutedNotificationHolderActivity holder = openHolder();
        String today = app.getString(R.string.today);
        String yesterday = app.getString(R.string.yesterday);
        String threeDays = app.getString(R.string.n_days_ago, 3);
        // Each day gets one header, followed by that day's notifications newest first, with the
        // days themselves newest first.
        assertEquals(Arrays.asList(today, "Today", yesterday, "Yesterday 2", "Yesterday 1", threeDays, "Three days"),
                rowTitles(holder));

        // arrivals while the list is open go under their day's label, newest first
        hold(sbn(ALLOWED, 6, "Now", daysAgo(0) + 60000));
        // No two-day group is listed yet, so a new header has to be inserted between yesterday and
        // three days.
        hold(sbn(ALLOWED, 7, "Two days", daysAgo(2)));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(today, "Now", "Today", yesterday, "Yesterday 2", "Yesterday 1",
                app.getString(R.string.n_days_ago, 2), "Two days", threeDays, "Three days"), rowTitles(holder));
        // one older than every listed notification goes last, under its own label
        hold(sbn(ALLOWED, 9, "Four days", daysAgo(4)));
        ShadowLooper.idleMainLooper();
        List<String> titles = rowTitles(holder);
        // Before this arrival there were 10 rows, so indices 10 and 11 must be the new header and
        // its notification.
        assertEquals(Arrays.asList(app.getString(R.string.n_days_ago, 4), "Four days"), titles.subList(10, titles.size()));
    }

    @Test
    public void anEventPostedAsTheHolderStopsWaitsForItsNextStart() {
        hold(sbn(MUTED, 1, "First", daysAgo(0)));
        ActivityController<MutedNotificationHolderActivity> holder =
                Robolectric.buildActivity(MutedNotificationHolderActivity.class).setup();
        // Idling first lets the holder load First before the removal, so the removal has to arrive
        // as a change event.
        ShadowLooper.idleMainLooper();
        // the app takes its notification back just as the user leaves the holder
        store.removeNotification(app, store.getNotifications().get(0));
        // The removal was only posted, and the activity stops before the looper runs, so the event
        // reaches a stopped holder; after restart the empty screen must still show.
        holder.pause().stop();
        ShadowLooper.idleMainLooper();
        holder.restart().resume();
        assertEquals(View.VISIBLE, holder.get().noMutedNotificationsScreen.getVisibility());
    }

    @Test
    public void sameIdFromTwoAppsAndAStyledTitleWithoutTextAreAllHeld() {
        MutedNotificationSettings.getInstance().setQuietEnabled(true);
        // Both packages are muted here, and the settings are written directly rather than through
        // the quiet screen.
        MutedNotificationSettings.getInstance().setMutedPackages(Arrays.asList(MUTED, ALLOWED));
        CleanerNotificationListenerService service =
                Robolectric.buildService(CleanerNotificationListenerService.class).create().get();
        service.onNotificationPosted(sbn(MUTED, 7, "Gems doubled", daysAgo(0)));
        // This has the same id 7 as the muted game's notification but comes from another package,
        // and both must be held.
        service.onNotificationPosted(sbn(ALLOWED, 7, "Leo", daysAgo(0) + 1000));
        // a bold sender name and no text
        Notification styled = new Notification.Builder(app, "default").setSmallIcon(R.drawable.icon_notification_mutednotification)
                .setContentTitle(Html.fromHtml("<b>Mia</b>")).build();
        // Built by hand because the title is a styled Spanned with no content text; the holder
        // must still show its plain text, "Mia".
        service.onNotificationPosted(new StatusBarNotification(ALLOWED, ALLOWED, 9, null, 10009, 0,
                styled, Process.myUserHandle(), null, daysAgo(0) + 2000));
        // Post times are +2000, +1000 and +0 ms, so the newest-first order is Mia, Leo, Gems
        // doubled.
        assertEquals(Arrays.asList(app.getString(R.string.today), "Mia", "Leo", "Gems doubled"), rowTitles(openHolder()));
    }

    private void hold(StatusBarNotification sbn) {
        // This bypasses the listener and the mute settings entirely.
        store.addNotification(app, new StatusBarNotificationWrapper(sbn));
    }

    private MutedNotificationHolderActivity openHolder() {
        MutedNotificationHolderActivity holder =
                Robolectric.buildActivity(MutedNotificationHolderActivity.class).setup().get();
        // Idling lets the holder's initial load, which is posted, fill the list before the caller
        // reads it.
        ShadowLooper.idleMainLooper();
        return holder;
    }

    /**
     * Positions count header rows too, so position 0 is always a day header.
     */
    private static void swipe(MutedNotificationHolderActivity holder, int position) {
        RecyclerView.ViewHolder row = holder.recyclerView.findViewHolderForAdapterPosition(position);
        // The swipe callback's onSwiped is called directly instead of simulating a drag gesture.
        new MutedSwipeCallback(holder).onSwiped(row, ItemTouchHelper.LEFT);
        ShadowLooper.idleMainLooper();
    }

    private static List<String> rowTitles(MutedNotificationHolderActivity holder) {
        RecyclerView list = holder.recyclerView;
        // A 1080 × 5000 px layout is big enough for every row in these tests to become a child, so
        // getChildAt walks them all in screen order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // Rows without a title view are day headers, which are read from header_text instead.
            title = title != null ? title : (TextView) list.getChildAt(i).findViewById(R.id.header_text);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    private static long daysAgo(int days) {
        // Returns 00:30 local time on the day `days` back; for example daysAgo(0) + 60000 is 00:31
        // today, so the small offsets the tests add stay within that same day.
        return LocalDate.now().minusDays(days).atTime(0, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        // Registers the package in the shadow package manager with a label and a green icon, so
        // its app row has something to display.
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
    }

    private StatusBarNotification sbn(String packageName, int id, String title, long postTime) {
        Notification notification = new Notification.Builder(app, "default")
                .setSmallIcon(R.drawable.icon_notification_mutednotification)
                .setContentTitle(title).setContentText(title + " text").build();
        // The key uid is 10000 + id, the tag is null, and the content text is the title followed
        // by " text".
        return new StatusBarNotification(packageName, packageName, id, null, 10000 + id, 0,
                notification, Process.myUserHandle(), null, postTime);
    }

    /** The device's wallpaper (Robolectric's own WallpaperManager shadow cannot load on SDK 35). */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // Every call returns a new solid dark gray drawable for any code that reads the
            // wallpaper.
            return new ColorDrawable(Color.DKGRAY);
        }
    }
}
