/*
 * Robolectric tests drive the memory boost and power boost screens on a simulated device whose
 * user apps each run one process. setUp installs the apps through the shadow package manager and
 * gives each process a pid and a PSS size. The shadowed ActivityManager then reports those sizes
 * and records every kill instead of stopping anything. Each test opens MemoryActivity through
 * openMemoryScreen and acts on its views, then checks the kill record and the shown texts. The
 * power boost tests also hand PowerBoostService window events built from Window, whose source node
 * comes back through EventSource.
 */
package apps.arcapps.cleaner.feature.memory;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Debug;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.accessibility.*;
import android.widget.Checkable;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.repo.DataUpdateService;
import apps.arcapps.cleaner.feature.powerboost.PowerBoostActivity;
import apps.arcapps.cleaner.feature.powerboost.PowerBoostCleanActivity;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsFragment;
import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;
import apps.arcapps.cleaner.feature.whitelist.ui.MemoryIgnoreActivity;
import apps.arcapps.cleaner.service.PowerBoostService;
import apps.arcapps.cleaner.utils.FileSizeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

import static apps.arcapps.cleaner.sdk.UpdateTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Memory boost and power boost from their screens, on a device with running user apps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BoostTest.DeviceActivityManager.class, BoostTest.EventSource.class})
public class BoostTest {

    /** The device's process memory (PSS by pid) and a record of every background kill. */
    @Implements(ActivityManager.class)
    public static class DeviceActivityManager extends ShadowActivityManager {
        /**
         * Packages passed to killBackgroundProcesses, in call order. It is cleared in setUp so
         * each test counts only its own kills, and it is synchronized because tests poll it with
         * await while kills may be recorded on another thread.
         */
        static final List<String> killed = Collections.synchronizedList(new ArrayList<>());
        /**
         * PSS in kB keyed by pid, filled only by install; a pid with no entry reports 0.
         */
        static final Map<Integer, Integer> pssKb = new HashMap<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            // Duplicates are kept, so a package killed twice counts twice; the first test waits
            // for two entries yet expects only alpha among them.
            killed.add(packageName);
        }

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // Returns one MemoryInfo per requested pid, in the same order as the pids array.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // Only otherPss is set and the other PSS fields stay 0, so the total equals the kB
                // given to install; alpha's 20480 kB becomes the 20480 * 1024 bytes the first test
                // expects to be freed.
                infos[i].otherPss = pssKb.getOrDefault(pids[i], 0);
            }
            return infos;
        }
    }

    /** An event's source is the window's node itself, as the system hands it to the service. */
    @Implements(AccessibilityRecord.class)
    public static class EventSource extends ShadowAccessibilityRecord {
        /**
         * Null until setSourceNode is called, so an event built without Window.shown has no
         * source.
         */
        private AccessibilityNodeInfo node;

        public void setSourceNode(AccessibilityNodeInfo node) {
            this.node = node;
        }

        @Implementation
        protected AccessibilityNodeInfo getSource() {
            return node;
        }
    }

    /** A settings window (app details or its dialog) with one button, found by its view id. */
    static final class Window extends AccessibilityNodeInfo {
        /**
         * The only view id that findAccessibilityNodeInfosByViewId answers; any other id gets an
         * empty list.
         */
        final String buttonId;
        /**
         * Its shadow records the actions performed on it, which the power boost test reads back to
         * see whether the service clicked.
         */
        final AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();

        Window(String buttonId) {
            this.buttonId = buttonId;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String id) {
            // A lookup under a different id finds no button, so the service clicks nothing on this
            // window.
            return id.equals(buttonId) ? Collections.singletonList(button) : Collections.emptyList();
        }

        /**
         * Builds a window-state-changed event carrying the given class name, and uses the
         * EventSource shadow to make this Window the event's source.
         */
        AccessibilityEvent shown(String className) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            event.setClassName(className);
            ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(this);
            return event;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        // killed is reset here, but pssKb is only ever added to.
        app = RuntimeEnvironment.getApplication();
        DeviceActivityManager.killed.clear();
        // Alpha 20480 kB, Beta 10240 kB and Kept 4096 kB are the sizes behind every freed-memory
        // figure below.
        install("com.example.alpha", "Alpha", 20480);
        install("com.example.beta", "Beta", 10240);
        install("com.example.kept", "Kept", 4096);
    }

    /** A user app on the device, running as its own process with the given memory. */
    private void install(String pkg, String label, int kb) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo pi = new PackageInfo();
        ApplicationInfo ai = pi.applicationInfo = new ApplicationInfo();
        // Package, application and process names are all pkg, so a running process maps straight
        // back to its installed app.
        pi.packageName = ai.packageName = ai.processName = pkg;
        ai.nonLocalizedLabel = label;
        ai.sourceDir = ai.publicSourceDir = "/data/app/" + pkg + "/base.apk";
        pm.installPackage(pi);
        pm.setApplicationIcon(pkg, new ColorDrawable(0xFF1E88E5));
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.processName = pkg;
        ri.activityInfo.applicationInfo = ai;
        // Answers queries for an intent restricted to pkg with an activity of this app.
        pm.addResolveInfoForIntent(new Intent().setPackage(pkg), ri);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Copied because setProcesses replaces the whole list, so each call must re-add the
        // processes already running.
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>(am.getRunningAppProcesses());
        // Pids count up from 100 by the number of processes already running; with an empty list,
        // setUp's apps get 100, 101 and 102 and openPowerBoost's Gamma gets 103.
        int pid = 100 + running.size();
        running.add(new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg}));
        shadowOf(am).setProcesses(running);
        // Ties the pid to its size, which getProcessMemoryInfo reports back.
        DeviceActivityManager.pssKb.put(pid, kb);
    }

    // A RecyclerView creates its row views only on layout, so getChildAt would return null without
    // this exact 1080 by 1920 pass.
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(Activity activity, int id) {
        // Trimmed so padding spaces in a label don't break the string comparisons.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    // Adapter order is kept, and an unchecked process gets the suffix, so one list assertion
    // checks order and selection together.
    private static List<String> listed(MemoryActivity activity) {
        List<String> names = new ArrayList<>();
        for (ProcessInfo p : activity.processAdapter.getProcesses()) {
            names.add(p.processName + (p.check ? "" : " (unchecked)"));
        }
        return names;
    }

    /** The memory screen as the home screen's Memory Boost button opens it, once its scan is done. */
    private MemoryActivity openMemoryScreen() throws Exception {
        // Resets the static scan time, which would otherwise carry over between tests in the same
        // JVM.
        RunningProcessLoader.lastScanTime = 0L;
        MemoryActivity activity = Robolectric.buildActivity(MemoryActivity.class,
                new Intent(app, MemoryActivity.class)).setup().get();
        // Returns only when readyToBoost is false and the adapter holds at least one process.
        await(() -> !activity.readyToBoost && activity.processAdapter.getItemCount() > 0);
        // Runs main-looper tasks posted up to six seconds ahead.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return activity;
    }

    private static MemoryCleanActivity boost(MemoryActivity activity) {
        activity.findViewById(R.id.memory_boost_top_boost_button).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Boosting must close the memory screen.
        assertTrue(activity.isFinishing());
        // The clean screen is built from the very intent the memory screen started, so its extras
        // carry over.
        return Robolectric.buildActivity(MemoryCleanActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void memoryBoostKillsSelectedProcessesAndShowsFreedMemory() throws Exception {
        // Set before the screen opens, so the scan already sees Kept as ignored.
        MemoryWhitelist.getInstance(app).setPackages(Collections.singleton("com.example.kept"));
        MemoryActivity activity = openMemoryScreen();
        // the list shows the running apps; the ignored one unchecked at the end
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.kept (unchecked)"), listed(activity));
        RecyclerView list = laidOut(activity, R.id.memory_boost_top_recycler_view);
        assertEquals("Alpha", ((TextView) list.getChildAt(0).findViewById(R.id.item_app_list_name)).getText());
        // Alpha and Beta are counted, while the ignored Kept is not.
        assertEquals("2", text(activity, R.id.selected_apps_count));
        assertEquals(String.valueOf(activity.memoryUsagePercent), text(activity, R.id.memory_boost_top_percentage));
        // the share in use, Active / MemTotal of /proc/meminfo as on the home screen's gauge (within
        // 5 points, as Active moves a little while the screen opens)
        Map<String, Long> meminfo = MemoryInfo.getMemoryInfo();
        // The 5 is the allowed difference in percentage points.
        assertEquals(meminfo.get("Active") * 100.0 / meminfo.get("MemTotal"), activity.memoryUsagePercent, 5);
        // the user unselects Beta
        list.getChildAt(1).performClick();
        // Row 1 is Beta, the second entry of the list order checked above.
        assertFalse(((Checkable) list.getChildAt(1)).isChecked());
        // Only Alpha is left selected.
        assertEquals("1", text(activity, R.id.selected_apps_count));

        MemoryCleanActivity clean = boost(activity);
        await(() -> DeviceActivityManager.killed.size() >= 2);
        // Beta, deselected, and Kept, ignored, must never be killed.
        assertEquals(Collections.singleton("com.example.alpha"), new HashSet<>(DeviceActivityManager.killed));
        // Alpha alone is freed, so the expected text is 20480 * 1024 bytes formatted the way the
        // app formats sizes.
        String freed = FileSizeUtils.formatFileSize(clean, 20480 * 1024L);
        // startsWith allows more text after the amount.
        assertTrue(text(clean, R.id.memory_complete_amount).startsWith(freed));
        // the freed-memory animation hands over to the suggestions
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The suggestions fragment must sit in the container once the four seconds have passed.
        assertTrue(clean.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FeatureSuggestionsFragment);
    }

    @Test
    public void ignoreListAddAndRemovePersistAndReorderTheList() throws Exception {
        // the app's start-up scan of installed apps, which the ignore list reads
        Robolectric.buildIntentService(DataUpdateService.class, new Intent(app, DataUpdateService.class))
                .create().handleIntent();
        // An empty ignore list leaves all three apps checked when the screen opens.
        MemoryWhitelist.getInstance(app).setPackages(new HashSet<>());
        // the memory menu opens the ignore list; the user adds Beta there
        MemoryActivity activity = openMemoryScreen();
        // The ignore list opens from the memory screen's menu, and the intent it starts is reused
        // for both visits.
        shadowOf(activity).clickMenuItem(R.id.action_ignore_list);
        Intent ignoreIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryIgnoreActivity.class.getName(), ignoreIntent.getComponent().getClassName());
        toggleInIgnoreList(ignoreIntent, "Beta");
        // The addition must already be stored in MemoryWhitelist.
        assertTrue(MemoryWhitelist.getInstance(app).getPackages().contains("com.example.beta"));
        // the open memory screen follows: Beta unchecked, moved last, not counted
        assertEquals(Arrays.asList("com.example.alpha", "com.example.kept", "com.example.beta (unchecked)"), listed(activity));
        // Alpha and Kept are counted, Beta is not.
        assertEquals("2", text(activity, R.id.selected_apps_count));

        // a second visit removes it again
        toggleInIgnoreList(ignoreIntent, "Beta");
        assertFalse(MemoryWhitelist.getInstance(app).getPackages().contains("com.example.beta"));
        // Beta is checked again but stays last in the list.
        assertEquals(Arrays.asList("com.example.alpha", "com.example.kept", "com.example.beta"), listed(activity));

        // with every process selected, boosting kills all running apps but this one
        boost(activity);
        // Three kills are expected, since every process is selected.
        await(() -> DeviceActivityManager.killed.size() >= 3);
        assertEquals(new HashSet<>(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.kept")),
                new HashSet<>(DeviceActivityManager.killed));
    }

    private void toggleInIgnoreList(Intent intent, String label) throws Exception {
        // A fresh screen is built from the same intent on each visit.
        ActivityController<MemoryIgnoreActivity> controller = Robolectric.buildActivity(MemoryIgnoreActivity.class, intent).setup();
        RecyclerView rows = controller.get().findViewById(R.id.memory_ignore_recyclerview);
        // Rows arrive asynchronously, so layout waits until the adapter has items.
        await(() -> rows.getAdapter().getItemCount() > 0);
        laidOut(controller.get(), R.id.memory_ignore_recyclerview);
        int clicked = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // performClick returns true only for a row with a click listener, so a matching label
            // alone doesn't count.
            if (label.contentEquals(((TextView) row.findViewById(R.id.item_app_list_name)).getText()) && row.performClick()) {
                clicked++;
            }
        }
        // Exactly one row may match, which guards against a duplicate or missing label.
        assertEquals(1, clicked);
        // Closing the screen and idling lets whatever it posts on the way out reach the still-open
        // memory screen before the caller checks it.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Power boost as the memory screen's power boost row (the last one) opens it. */
    private PowerBoostActivity openPowerBoost() throws Exception {
        // Gamma adds a fourth process with 8192 kB, which the user later leaves out.
        install("com.example.gamma", "Gamma", 8192);
        MemoryWhitelist.getInstance(app).setPackages(Collections.singleton("com.example.kept"));
        MemoryActivity memory = openMemoryScreen();
        RecyclerView list = laidOut(memory, R.id.memory_boost_top_recycler_view);
        // The power boost row is the last row of the laid-out memory list.
        list.getChildAt(list.getChildCount() - 1).performClick();
        PowerBoostActivity activity = Robolectric.buildActivity(PowerBoostActivity.class,
                shadowOf(memory).getNextStartedActivity()).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The grid fills asynchronously, so the activity is returned only after it has items.
        await(() -> grid.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void powerBoostWalksChosenAppsThroughTheServiceAndCountsThem() throws Exception {
        // The accessibility setting is on and PowerBoostService is listed as package/class, so the
        // app sees the service as enabled.
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + PowerBoostService.class.getName());
        PowerBoostActivity activity = openPowerBoost();
        // user apps are offered, the ignored one is not; the user leaves Gamma out
        RecyclerView grid = laidOut(activity, R.id.recyclerView);
        // Alpha, Beta and Gamma are offered, and the ignored Kept is not.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Child 2 is Gamma, the third app installed.
        grid.getChildAt(2).performClick();
        assertEquals("2", text(activity, R.id.selected_app_count));
        // The button shows Alpha plus Beta, 30720 kB, given as (20480 + 10240) * 1024 bytes.
        assertEquals(activity.getString(R.string.power_boost) + " " + FileSizeUtils.formatFileSize(activity,
                (20480 + 10240) * 1024L), text(activity, R.id.power_boost_button));

        activity.findViewById(R.id.power_boost_button).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        PowerBoostCleanActivity clean = Robolectric.buildActivity(PowerBoostCleanActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The service is created directly so the test can hand it events by hand.
        PowerBoostService service = Robolectric.buildService(PowerBoostService.class).create().get();

        List<String> walked = new ArrayList<>();
        // Two passes, one for each selected app.
        for (int i = 0; i < 2; i++) {
            // The number of apps walked before this pass, so the wait ends once a new one appears.
            int step = walked.size();
            await(() -> {
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
                // Drains every intent the clean screen has started so far and keeps the package
                // from each app details intent's package URI.
                for (Intent started; (started = shadowOf(clean).getNextStartedActivity()) != null; ) {
                    if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction())) {
                        walked.add(started.getData().getSchemeSpecificPart());
                    }
                }
                return walked.size() > step;
            });
            // the app details screen opens, then the force stop confirmation
            Window detailsScreen = new Window("com.android.settings:id/right_button");
            // On the details screen the service must click the right_button node exactly once.
            service.onAccessibilityEvent(detailsScreen.shown("com.android.settings.applications.InstalledAppDetailsTop"));
            assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(detailsScreen.button).getPerformedActions());
            Window dialog = new Window("android:id/button1");
            service.onAccessibilityEvent(dialog.shown("android.app.AlertDialog"));
            // The dialog's click is checked only after 1.1 s of main-looper time, whereas the
            // details button is checked at once.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(dialog.button).getPerformedActions());
        }
        // The apps are walked one at a time in list order.
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta"), walked);

        await(() -> clean.findViewById(R.id.power_boost_result).getVisibility() == View.VISIBLE);
        // the progress named each stopped app by its label
        assertEquals("Beta", text(clean, R.id.txt_current_app));
        // The result shows 2 apps and the 30720 kB total.
        assertEquals(clean.getString(R.string.power_boost_result, 2,
                FileSizeUtils.formatFileSize(clean, (20480 + 10240) * 1024L)), text(clean, R.id.power_boost_result));
    }

    @Test
    public void powerBoostWithServiceOffPromptsToEnableIt() throws Exception {
        // With accessibility off, boosting must not start the clean screen.
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 0);
        PowerBoostActivity activity = openPowerBoost();
        activity.findViewById(R.id.power_boost_button).performClick();
        ShadowLooper.idleMainLooper();
        // No screen opens; a dialog is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's positive button sends the user to the system accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void resultScreenTurnedWhileShowingCleansAndAnimatesOnce() throws Exception {
        // No ignore list is set here, and the test waits for three kills, so all three setUp apps
        // must be selected.
        MemoryActivity activity = openMemoryScreen();
        activity.findViewById(R.id.memory_boost_top_boost_button).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ActivityController<MemoryCleanActivity> controller = Robolectric.buildActivity(MemoryCleanActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        // The kills are done before the screen is turned.
        await(() -> DeviceActivityManager.killed.size() >= 3);
        // the phone is turned while the freed memory shows: one animation, then one suggestions list
        controller.recreate();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        List<Fragment> shown = controller.get().getSupportFragmentManager().getFragments();
        // Exactly one fragment must remain, so the animation did not run twice and stack a second
        // suggestions list.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof FeatureSuggestionsFragment);
        // Still exactly three kills, so recreating the screen started no second cleaning.
        assertEquals(3, DeviceActivityManager.killed.size());
    }
}
