package apps.arcapps.cleaner.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check against the local update server: the drawer's update row and App's start check. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    static LocalServer server;
    Application app;
    int installed;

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
        installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    /** Offers versionCode from the local update server. */
    void offer(int versionCode, String name) {
        server.answer("/update", "{\"version_code\":" + versionCode + ",\"version_name\":\"" + name + "\","
                + "\"info\":\"Faster scans\",\"type\":1,\"download\":0}");
    }

    /** The task on top of the device: this app's screen, or another app's. */
    void onTop(String className) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(className.startsWith("apps.") ? app.getPackageName() : "com.launcher", className);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * The update engine and its UI helper are process-wide singletons set up by the first App start in
     * this JVM; they are dropped and App's start call is made again for this test's app and server.
     */
    public static void restartUpdateEngine(Application app) throws Exception {
        for (String[] f : new String[][]{{"com.ralnevo.update.UpdateAgent", "updateManager"},
                {"com.ralnevo.update.UpdateManager", "instance"}, {UIHelper.class.getName(), "instance"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        UpdateManager.checkForUpdate(app, false);
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /** Waits for the update screen UIHelper starts for state type, and opens it as the system would. */
    UpdateActivity awaitUpdateScreen(final int type) throws Exception {
        final Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getIntExtra("_layout_type_", -1) == type) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertEquals(UpdateActivity.class.getName(), found[0].getComponent().getClassName());
        onTop(UpdateActivity.class.getName());
        return Robolectric.buildActivity(UpdateActivity.class, found[0]).setup().get();
    }

    /** The drawer row is a ripple layout that hands its clicks to its child. */
    static void clickUpdateRow(TopActivity top) {
        ((android.view.ViewGroup) top.findViewById(R.id.update)).getChildAt(0).performClick();
    }

    static CharSequence message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    @Test
    public void newerVersionIsNotifiedAtStartAndTheUpdateRowOpensTheStore() throws Exception {
        offer(installed + 1, "9.1");
        onTop("com.launcher.Home");
        restartUpdateEngine(app);
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(nm).getNotification(1001) != null);
        assertEquals(app.getString(R.string.version_found, "9.1"),
                shadowOf(nm).getNotification(1001).extras.getCharSequence("android.text").toString());

        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        onTop(TopActivity.class.getName());
        clickUpdateRow(top);
        UpdateActivity screen = awaitUpdateScreen(3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(dialog).toString().contains("9.1 is available"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void noNewerOrIgnoredVersionIsOnlyReportedWhenAsked() throws Exception {
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the same version as installed: the update row says so, App's start says nothing
        offer(installed, "9.1");
        onTop(TopActivity.class.getName());
        restartUpdateEngine(app);
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        clickUpdateRow(top);
        UpdateActivity screen = awaitUpdateScreen(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_no_need), message(dialog).toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(nm).getNotification(1001));

        // a newer version the user ignored is not notified at the next start
        offer(installed + 2, "9.2");
        onTop(TopActivity.class.getName());
        clickUpdateRow(top);
        awaitUpdateScreen(3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        offer(installed + 2, "9.3");
        onTop("com.launcher.Home");
        restartUpdateEngine(app);
        await(() -> "9.3".equals(com.ralnevo.update.e.j()));
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(nm).getNotification(1001));
    }
}
