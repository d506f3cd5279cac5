package apps.arcapps.cleaner.feature.appmanager;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.repo.DataUpdateService;
import apps.arcapps.cleaner.feature.appmanager.fragment.AppBaseFragment;
import apps.arcapps.cleaner.ui.TopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app manager as the drawer opens it: installed, pre-installed and APK tabs over the device's
 * packages and APK files, sorting through the bottom sheet, uninstall and APK clean/install.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    @Test
    public void tabsListDeviceAppsSortBySizeAndAct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
        ShadowStatFs.registerStats(sdcard.getRoot(), 1000, 250, 250);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        install(pm, "com.example.alpha", "Alpha", 0, true, 3_000_000L, 10L);
        install(pm, "com.example.zulu", "Zulu", 0, true, 9_000_000L, 20L);
        install(pm, "com.vendor.tools", "Tools", ApplicationInfo.FLAG_SYSTEM, true, 5_000_000L, 5L);
        install(pm, "com.vendor.radio", "Radio", ApplicationInfo.FLAG_SYSTEM, false, 1_000_000L, 1L);
        ComponentName toolsMain = new ComponentName("com.vendor.tools", "com.vendor.tools.Main");
        pm.addActivityIfNotPresent(toolsMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(toolsMain, launcher);
        // an APK of an installed app (pre-selected) and one of an app not installed
        File alphaApk = apk(pm, "Download/alpha.apk", "com.example.alpha", "Alpha", 2000);
        File gameApk = apk(pm, "games/game.apk", "org.game", "Game", 7000);
        // the app's start runs DataUpdateService, which fills the app table
        Robolectric.buildIntentService(DataUpdateService.class, new Intent(app, DataUpdateService.class))
                .create().handleIntent();

        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // the drawer row is a ripple layout that hands its click listener to its child
        ((ViewGroup) top.findViewById(R.id.power_boost)).getChildAt(0).performClick();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), next.getComponent().getClassName());
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class, next).setup().get();
        RecyclerView installed = list(activity, 0, 2);
        RecyclerView preinstalled = list(activity, 1, 1);
        RecyclerView apks = list(activity, 2, 2);
        assertNames(installed, "Alpha", "Zulu");
        assertNames(preinstalled, "Tools");
        // the pre-installed tab's filter: disabled apps, whose action is labelled "Enable"
        activity.pagerAdapter.getFragment(1).getView().findViewById(R.id.app_disabled).performClick();
        assertNames(preinstalled, "Radio");
        TextView preinstalledAction = (TextView) activity.pagerAdapter.getFragment(1).getActionView()
                .findViewById(R.id.fragment_action_button);
        assertEquals(activity.getString(R.string.app_manager_button_preinstalled_enable), preinstalledAction.getText());
        assertNames(apks, "Alpha", "Game");
        TextView size = (TextView) installed.getChildAt(1).findViewById(R.id.item_app_list_size);
        assertEquals(apps.arcapps.cleaner.utils.FileSizeUtils.formatFileSize(app, 9_000_000L), size.getText().toString());

        // sort by size through the toolbar's sort item and the bottom sheet
        shadowOf(activity).clickMenuItem(R.id.item);
        Dialog sheet = ShadowDialog.getLatestDialog();
        AdapterView<?> options = findAdapterView(sheet.getWindow().getDecorView());
        for (int i = 0; i < options.getCount(); i++) {
            if (((android.view.MenuItem) options.getItemAtPosition(i)).getItemId() == R.id.size) {
                options.performItemClick(options.getChildAt(i), i, i);
            }
        }
        ShadowLooper.idleMainLooper();
        assertNames(installed, "Zulu", "Alpha");
        assertNames(apks, "Game", "Alpha");

        // uninstall Zulu: the system uninstall prompt is asked for
        installed.getChildAt(0).performClick();
        activity.fragmentActionLayout.findViewById(R.id.fragment_action_button).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.zulu", uninstall.getDataString());
        // the system removes it and broadcasts the removal: the list drops it
        pm.deletePackage("com.example.zulu");
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, uninstall.getData());
        removed.putExtra(Intent.EXTRA_UID, 10040);
        for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(removed)) {
            receiver.onReceive(app, removed);
        }
        assertNames(installed, "Alpha");

        // APK tab: clean the pre-selected alpha.apk, then install game.apk
        activity.mViewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        View delete = activity.fragmentActionLayout.findViewById(R.id.action_button_delete);
        delete.performClick();
        confirmLatestDialog();
        assertFalse(alphaApk.exists());
        assertTrue(gameApk.exists());
        assertNames(apks, "Game");
        apks.getChildAt(0).performClick();
        activity.fragmentActionLayout.findViewById(R.id.action_button_install).performClick();
        confirmLatestDialog();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(gameApk.getPath(), install.getData().getPath());
    }

    @Test
    public void apkTabWithoutFilesAsksForStorageThenFindsNewFiles() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView apks = list(activity, 2, 0);
        activity.mViewPager.setCurrentItem(2);
        // the first scan ends with no files
        until(() -> activity.findViewById(R.id.fg_apk_loading_progress).getVisibility() == View.GONE);
        assertTrue(activity.findViewById(R.id.no_items_found_screen).isShown());
        View find = activity.fragmentActionLayout.findViewById(R.id.action_button_no_apps);
        assertTrue(find.isShown());
        // without the storage permission the button asks for it
        find.performClick();
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // with it, files that appeared since are found
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        apk(shadowOf(activity.getPackageManager()), "new.apk", "org.fresh", "Fresh", 100);
        find.performClick();
        assertNames(apks, "Fresh");
        assertFalse(find.isShown());
    }

    @Test
    public void sortRulesHandleLargeAndUnknownSizes() {
        // APK entries: 3 GB, 1 MB and a size not known yet (-1)
        AppEntry big = new AppEntry("a", "big", "1", "/a.apk", 1L, 3_001_000_000L);
        AppEntry small = new AppEntry("b", "Small", "1", "/b.apk", 3L, 1_000_000L);
        AppEntry unknown = new AppEntry("c", "Unsized", "1", "/c.apk", 2L, -1L);
        List<AppEntry> entries = new ArrayList<>(Arrays.asList(small, unknown, big));
        java.util.Collections.sort(entries, new AppEntryComparators.AppEntryDefaultComparator());
        assertEquals(Arrays.asList(unknown, big, small), entries);
        java.util.Collections.sort(entries, new AppEntryComparators.AppEntryNameComparator());
        assertEquals(Arrays.asList(big, small, unknown), entries);
        java.util.Collections.sort(entries, new AppEntryComparators.AppEntryDateComparator());
        assertEquals(Arrays.asList(small, unknown, big), entries);
        // installed apps: a 3 GB game and a 1 MB tool
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageItem game = PackageItem.from(new apps.arcapps.cleaner.data.repo.AppInfo.AppInfoBuilder(
                "g", "Game", null).setSize(3_001_000_000L).build(), pm);
        PackageItem tool = PackageItem.from(new apps.arcapps.cleaner.data.repo.AppInfo.AppInfoBuilder(
                "t", "Tool", null).setSize(1_000_000L).build(), pm);
        assertTrue(new PackageItemComparators.PackageItemDefaultComparator().compare(game, tool) < 0);
        assertTrue(new PackageItemComparators.PackageItemDefaultComparator().compare(tool, game) > 0);
    }

    @Test
    public void apkSelectionTotalsFollowMarksSelectAllAndTaking() {
        AppEntry a = new AppEntry("a", "A", "1", "/a.apk", 1L, 1000L);
        AppEntry b = new AppEntry("b", "B", "1", "/b.apk", 2L, 2500L);
        AppEntry c = new AppEntry("c", "C", "1", "/c.apk", 3L, 400L);
        a.setMarked(true);
        b.setMarked(true);
        final List<String> reports = new ArrayList<>();
        apps.arcapps.cleaner.feature.appmanager.adapter.ApkAppAdapter adapter =
                new apps.arcapps.cleaner.feature.appmanager.adapter.ApkAppAdapter(AppSortType.SORT_BY_NAME);
        adapter.setStateListener((count, size) -> reports.add(count + "/" + size));
        adapter.setItems(Arrays.asList(c, b, a));
        adapter.setAllChecked(true);
        adapter.setSortType(AppSortType.SORT_BY_SIZE);
        assertEquals(Arrays.asList("2/3500", "3/3900", "3/3900"), reports);
        assertEquals(3900L, adapter.getCheckedSize());
        assertEquals(Arrays.asList(b, a, c), adapter.takeCheckedItems());
        assertFalse(a.isMarked() || b.isMarked() || c.isMarked());
        adapter.setAllChecked(false);
        assertEquals("0/0", reports.get(3));
    }

    static void install(ShadowPackageManager pm, String pkg, String label, int flags, boolean enabled,
                        long size, long time) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = time;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags | ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.enabled = enabled;
        PackageStats stats = new PackageStats(pkg);
        stats.codeSize = size;
        pm.addPackage(info, stats);
    }

    File apk(ShadowPackageManager pm, String path, String pkg, String label, int bytes) throws Exception {
        File file = new File(sdcard.getRoot(), path);
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            byte[] data = new byte[bytes];
            new java.util.Random(bytes).nextBytes(data);
            zip.write(data);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.setPackageArchiveInfo(file.getPath(), info);
        return file;
    }

    /** Runs the main looper until the page's list shows the expected rows (loads run on threads). */
    static RecyclerView list(AppManagerActivity activity, int page, int rows) throws Exception {
        AppBaseFragment fragment = activity.pagerAdapter.getFragment(page);
        RecyclerView view = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
        idle(view, rows);
        return view;
    }

    /** Runs the main looper until the list shows that many rows (loads and scans run on threads). */
    static void idle(final RecyclerView view, final int rows) throws Exception {
        until(() -> {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            return view.getChildCount() == rows;
        });
    }

    static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /** Waits until the list shows as many rows as expected, then compares the rows' names. */
    static void assertNames(RecyclerView view, String... expected) throws Exception {
        idle(view, expected.length);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.item_app_list_name)).getText().toString());
        }
        assertEquals(Arrays.asList(expected), names);
    }

    static AdapterView<?> findAdapterView(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findAdapterView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void confirmLatestDialog() throws Exception {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }
}
