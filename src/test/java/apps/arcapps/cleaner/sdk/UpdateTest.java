/*
 * Tests of the update check against a LocalServer that serves the /update JSON. offer() sets the
 * server's answer relative to the installed version code, and onTop() decides whether the app or
 * another app appears to be in front. restartUpdateEngine() clears the update singletons and
 * reruns the start check. A found update either posts notification 1001 or leads to
 * UpdateActivity, whose layout type picks the dialog; the tests use 2 for nothing newer, 3 for a
 * version found and 4 for a failed check. await() and awaitUpdateScreen() poll the main looper
 * until the background check has produced its result.
 */
package apps.arcapps.cleaner.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.sdk.update.UIHelper;
import apps.arcapps.cleaner.sdk.update.UpdateActivity;
import apps.arcapps.cleaner.ui.TopActivity;
import apps.arcapps.server.LocalServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The update check against the local update server: the drawer's update row and App's start check. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * One server serves the whole class and is started once; each test replaces the /update answer
     * before its check runs.
     */
    static LocalServer server;
    Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** The update server offers the installed version plus newer. */
    void offer(int newer, String name) throws Exception {
        // The offered code is the installed versionCode plus `newer`, so offer(0, …) offers
        // exactly the installed version, and offer(1, …) offers the next one.
        int code = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + newer;
        server.answer("/update", "{\"version_code\":" + code + ",\"version_name\":\"" + name + "\",\"type\":1}");
    }

    /** The device's top task: one of this app's screens, or another app's. */
    void onTop(String className) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Class names starting with "apps." count as this app's own screens; anything else is put
        // under a foreign package, so this app is not in front.
        task.topActivity = new ComponentName(className.startsWith("apps.") ? app.getPackageName() : "com.launcher", className);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The update engine and UIHelper are singletons of the JVM's first App: drop them, redo App's call. */
    public static void restartUpdateEngine(Application app) throws Exception {
        for (String[] f : new String[][]{{"com.ralnevo.update.UpdateAgent", "updateManager"},
                {"com.ralnevo.update.UpdateManager", "instance"}, {UIHelper.class.getName(), "instance"}}) {
            // The static fields are cleared by reflection because the update classes keep
            // singletons that outlive each test's application.
            ReflectionHelpers.setStaticField(Class.forName(f[0]), f[1], null);
        }
        UpdateManager.checkForUpdate(app, false);
    }

    public static void await(Callable<Boolean> done) throws Exception {
        // Polls for at most 500 × 20 ms = 10 s, idling the main looper each round; the final
        // assertTrue fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /** Opens the update screen UIHelper starts for state type. */
    UpdateActivity awaitUpdateScreen(final int type) throws Exception {
        final Intent[] found = new Intent[1];
        await(() -> {
            // Started intents are drained in order until one carries the wanted _layout_type_, and
            // intents for other types are discarded; the one-element array lets the lambda hand
            // back its result.
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getIntExtra("_layout_type_", -1) == type) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // UpdateActivity is marked as the top task before it is built, matching what the device
        // would report while it shows.
        onTop(UpdateActivity.class.getName());
        return Robolectric.buildActivity(UpdateActivity.class, found[0]).setup().get();
    }

    /** The row is a ripple layout handing clicks to its child. */
    static void clickUpdateRow(TopActivity top) {
        ((android.view.ViewGroup) top.findViewById(R.id.update)).getChildAt(0).performClick();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void newerVersionFoundAtStartIsNotifiedAndItsUpdateOpensTheStore() throws Exception {
        offer(1, "9.1");
        onTop("com.launcher.Home");
        restartUpdateEngine(app);
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 1001 is the id under which the update notification is posted.
        await(() -> shadowOf(nm).getNotification(1001) != null);
        Notification notification = shadowOf(nm).getNotification(1001);
        assertEquals(app.getString(R.string.version_found, "9.1"), notification.extras.getCharSequence("android.text").toString());
        // tapping the notification opens the update screen
        notification.contentIntent.send();
        UpdateActivity screen = awaitUpdateScreen(3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(dialog).contains("9.1 is available"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        // The positive button finishes the screen and opens the store page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateRowSaysWhenNothingIsNewerAndAnIgnoredVersionIsNotNotified() throws Exception {
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the installed version: the update row says there is nothing newer
        offer(0, "9.1");
        onTop(TopActivity.class.getName());
        restartUpdateEngine(app);
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        clickUpdateRow(top);
        UpdateActivity screen = awaitUpdateScreen(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With only the installed version on offer, the screen uses the nothing-newer layout (type
        // 2) and its message.
        assertEquals(app.getString(R.string.update_no_need), message(dialog));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        // Nothing newer was found, so no update notification was posted.
        assertNull(shadowOf(nm).getNotification(1001));

        // a newer version the user ignored is not notified at the next start
        offer(2, "9.2");
        onTop(TopActivity.class.getName());
        clickUpdateRow(top);
        awaitUpdateScreen(3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // This offers the same version code as the ignored 9.2 and only changes the name; waiting
        // for the name "9.3" proves this check really ran.
        offer(2, "9.3");
        onTop("com.launcher.Home");
        restartUpdateEngine(app);
        await(() -> "9.3".equals(com.ralnevo.update.Updater.getVersionName()));
        // The extra sleep and idle give any notification posting time to happen before asserting
        // there is none.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(nm).getNotification(1001));
    }

    @Test
    public void checkingDialogShowsOnceAcrossResumesAndAFailedCheckSaysSo() throws Exception {
        // the server answers the check with something that is not update data
        server.answer("/update", "not update data");
        onTop(TopActivity.class.getName());
        restartUpdateEngine(app);
        // the update screen while the check runs: leaving it and coming back keeps one checking dialog
        ActivityController<UpdateActivity> checking = Robolectric.buildActivity(UpdateActivity.class).setup();
        checking.pause().resume();
        // Exactly one dialog is still showing after pause and resume, so the resume did not add a
        // second checking dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        checking.pause().stop().destroy();

        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        clickUpdateRow(top);
        // Type 4 is the layout for a failed check, and its dialog shows the check-error string.
        awaitUpdateScreen(4);
        assertEquals(app.getString(R.string.update_check_error), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void newerVersionFoundWhileTheAppHasNoTaskIsNotified() throws Exception {
        offer(1, "9.1");
        // a recent platform lists only the app's own tasks, and it has none in the background
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        restartUpdateEngine(app);
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The await fails unless notification 1001 is posted even though no task was listed.
        await(() -> shadowOf(nm).getNotification(1001) != null);
    }
}
