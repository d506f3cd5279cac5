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
        install(pm, "com.example.alpha", "Alpha", 0, 3_000_000L, 10L);
        install(pm, "com.example.zulu", "Zulu", 0, 9_000_000L, 20L);
        install(pm, "com.vendor.tools", "Tools", ApplicationInfo.FLAG_SYSTEM, 5_000_000L, 5L);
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

        System.out.println("DBG user=" + apps.arcapps.cleaner.data.repo.AppListController.getInstance(app).getUserApps().size()
            + " pre=" + apps.arcapps.cleaner.data.repo.AppListController.getInstance(app).getUserAndPreinstalledApps().size()
            + " installed=" + app.getPackageManager().getInstalledApplications(128).size());
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // the drawer row is a ripple layout that hands its click listener to its child
        ((ViewGroup) top.findViewById(R.id.power_boost)).getChildAt(0).performClick();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), next.getComponent().getClassName());
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class, next).setup().get();
        RecyclerView installed = list(activity, 0, 2);
        RecyclerView preinstalled = list(activity, 1, 1);
        RecyclerView apks = list(activity, 2, 2);
        assertEquals(Arrays.asList("Alpha", "Zulu"), names(installed));
        assertEquals(Arrays.asList("Tools"), names(preinstalled));
        assertEquals(Arrays.asList("Alpha", "Game"), names(apks));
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
        idle(null, 0);
        System.out.println("DBG sheet=" + sheet + " options=" + options + " count=" + (options == null ? -1 : options.getCount()) + " ids=" + (options == null ? "" : options.getItemIdAtPosition(0) + "/" + R.id.size + "/" + options.getItemAtPosition(0))
            + " pref=" + apps.arcapps.cleaner.data.preferences.GlobalPreferences.INSTANCE.getString("pref_key_sort_mode_string", "-"));
        assertEquals(Arrays.asList("Zulu", "Alpha"), names(installed));
        assertEquals(Arrays.asList("Game", "Alpha"), names(apks));

        // uninstall Zulu: the system uninstall prompt is asked for
        installed.getChildAt(0).performClick();
        activity.fragmentActionLayout.findViewById(R.id.fragment_action_button).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.zulu", uninstall.getDataString());

        // APK tab: clean the pre-selected alpha.apk, then install game.apk
        activity.mViewPager.setCurrentItem(2);
        idle(null, 0);
        View delete = activity.fragmentActionLayout.findViewById(R.id.action_button_delete);
        delete.performClick();
        confirmLatestDialog();
        assertFalse(alphaApk.exists());
        assertTrue(gameApk.exists());
        apks.getChildAt(0).performClick();
        activity.fragmentActionLayout.findViewById(R.id.action_button_install).performClick();
        confirmLatestDialog();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(gameApk.getPath(), install.getData().getPath());
    }

    static void install(ShadowPackageManager pm, String pkg, String label, int flags, long size, long time) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = time;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags | ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.enabled = true;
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

    static void idle(RecyclerView view, int rows) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (view != null) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 1080, 1920);
                if (view.getChildCount() == rows) {
                    return;
                }
            } else if (i == 2) {
                return;
            }
            Thread.sleep(50);
        }
        System.out.println("DBG items=" + view.getAdapter().getItemCount());
        assertEquals(rows, view.getChildCount());
    }

    static List<String> names(RecyclerView view) throws Exception {
        idle(view, view.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.item_app_list_name)).getText().toString());
        }
        return names;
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
        idle(null, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        idle(null, 0);
    }
}
