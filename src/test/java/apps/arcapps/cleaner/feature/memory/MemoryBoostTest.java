package apps.arcapps.cleaner.feature.memory;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Debug;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.repo.DataUpdateService;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsFragment;
import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;
import apps.arcapps.cleaner.feature.whitelist.ui.MemoryIgnoreActivity;
import apps.arcapps.cleaner.utils.FileSizeUtils;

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
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Memory boost from its screen, on a device with running user apps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryBoostTest.DeviceActivityManager.class)
public class MemoryBoostTest {

    /** The device's process memory (PSS by pid) and a record of every background kill. */
    @Implements(ActivityManager.class)
    public static class DeviceActivityManager extends ShadowActivityManager {
        static final List<String> killed = Collections.synchronizedList(new ArrayList<>());
        static final Map<Integer, Integer> pssKb = new HashMap<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].otherPss = pssKb.getOrDefault(pids[i], 0);
            }
            return infos;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceActivityManager.killed.clear();
        install(app, "com.example.alpha", "Alpha", 20480);
        install(app, "com.example.beta", "Beta", 10240);
        install(app, "com.example.kept", "Kept", 4096);
        // the app's start-up scan of installed apps, which the ignore list reads
        Robolectric.buildIntentService(DataUpdateService.class, new Intent(app, DataUpdateService.class))
                .create().handleIntent();
    }

    /** A user app on the device, running as its own process with the given memory. */
    public static void install(Application app, String pkg, String label, int kb) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = ai.processName = pkg;
        ai.nonLocalizedLabel = label;
        ai.sourceDir = ai.publicSourceDir = "/data/app/" + pkg + "/base.apk";
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xFF1E88E5));
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.processName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent().setPackage(pkg), ri);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>(am.getRunningAppProcesses());
        int pid = 100 + running.size();
        running.add(new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg}));
        shadowOf(am).setProcesses(running);
        DeviceActivityManager.pssKb.put(pid, kb);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }

    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> listed(MemoryActivity activity) {
        List<String> names = new ArrayList<>();
        for (ProcessInfo p : activity.processAdapter.getProcesses()) {
            names.add(p.processName + (p.check ? "" : " (unchecked)"));
        }
        return names;
    }

    /** The memory screen as the home screen's Memory Boost button opens it, once its scan is done. */
    public static MemoryActivity openMemoryScreen(Application app) throws Exception {
        RunningProcessLoader.lastScanTime = 0L;
        MemoryActivity activity = Robolectric.buildActivity(MemoryActivity.class,
                new Intent(app, MemoryActivity.class)).setup().get();
        waitFor(() -> !activity.readyToBoost && activity.processAdapter.getItemCount() > 0);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return activity;
    }

    private static MemoryCleanActivity boost(MemoryActivity activity) {
        activity.findViewById(R.id.memory_boost_top_boost_button).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        return Robolectric.buildActivity(MemoryCleanActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void boostKillsSelectedProcessesAndShowsFreedMemory() throws Exception {
        MemoryWhitelist.getInstance(app).setPackages(Collections.singleton("com.example.kept"));
        MemoryActivity activity = openMemoryScreen(app);

        // the list shows the running apps; the ignored one unchecked at the end
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.kept (unchecked)"), listed(activity));
        RecyclerView list = laidOut(activity.findViewById(R.id.memory_boost_top_recycler_view));
        assertEquals("Alpha", ((TextView) list.getChildAt(0).findViewById(R.id.item_app_list_name)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.selected_apps_count)).getText().toString().trim());

        MemoryCleanActivity clean = boost(activity);
        waitFor(() -> DeviceActivityManager.killed.size() >= 4);
        assertEquals(new HashSet<>(Arrays.asList("com.example.alpha", "com.example.beta")),
                new HashSet<>(DeviceActivityManager.killed));
        String freed = FileSizeUtils.formatFileSize(clean, (20480 + 10240) * 1024L);
        assertTrue(((TextView) clean.findViewById(R.id.memory_complete_amount)).getText().toString().startsWith(freed));
        // the freed-memory animation hands over to the suggestions
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(clean.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FeatureSuggestionsFragment);
    }

    @Test
    public void ignoreListAddAndRemovePersistAndReorderTheList() throws Exception {
        MemoryWhitelist.getInstance(app).setPackages(new HashSet<>());
        // the memory menu opens the ignore list; the user adds Beta there
        MemoryActivity activity = openMemoryScreen(app);
        shadowOf(activity).clickMenuItem(R.id.action_ignore_list);
        Intent ignoreIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryIgnoreActivity.class.getName(), ignoreIntent.getComponent().getClassName());
        toggleInIgnoreList(ignoreIntent, "Beta");
        assertTrue(MemoryWhitelist.getInstance(app).getPackages().contains("com.example.beta"));
        // the open memory screen follows: Beta unchecked, moved last, not counted
        assertEquals(Arrays.asList("com.example.alpha", "com.example.kept", "com.example.beta (unchecked)"), listed(activity));
        assertEquals("2", ((TextView) activity.findViewById(R.id.selected_apps_count)).getText().toString());

        // a second visit removes it again
        toggleInIgnoreList(ignoreIntent, "Beta");
        assertFalse(app.getSharedPreferences("clean_us", Context.MODE_PRIVATE)
                .getStringSet("memory and power boost package names", null).contains("com.example.beta"));
        assertEquals(Arrays.asList("com.example.alpha", "com.example.kept", "com.example.beta"), listed(activity));

        // with every process selected, boosting kills all running apps but this one
        boost(activity);
        waitFor(() -> DeviceActivityManager.killed.size() >= 3);
        assertEquals(new HashSet<>(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.kept")),
                new HashSet<>(DeviceActivityManager.killed));
    }

    private void toggleInIgnoreList(Intent intent, String label) throws Exception {
        ActivityController<MemoryIgnoreActivity> controller = Robolectric.buildActivity(MemoryIgnoreActivity.class, intent).setup();
        RecyclerView rows = controller.get().findViewById(R.id.memory_ignore_recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        laidOut(rows);
        int clicked = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.item_app_list_name)).getText().toString())) {
                clicked += row.performClick() ? 1 : 0;
            }
        }
        assertEquals(1, clicked);
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }
}
