/*
 * Robolectric tests of the app manager screen and of the offer to delete an APK after its app is
 * installed, over the shadow package manager and a temporary folder set as external storage.
 * Helpers build the device: install() adds packages with sizes, apk() writes a zip file and
 * registers archive info for its path, syncAppTable() runs DataUpdateService so the app table
 * matches the packages, and broadcast() hands package intents straight to the manifest's
 * receivers. The screen is driven through its ViewPager tabs, action buttons and dialogs, while
 * until() and assertNames() idle the main looper and poll, because loading, sizing and scanning
 * run on other threads. Two tests drive the comparators, ApkAppAdapter and InstalledAppAdapter
 * directly, without a screen.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.repo.AppGroup;
import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.data.repo.DataUpdateService;
import apps.arcapps.cleaner.feature.appmanager.adapter.ApkAppAdapter;
import apps.arcapps.cleaner.feature.appmanager.adapter.InstalledAppAdapter;
import apps.arcapps.cleaner.feature.popup.ApkCleanAfterInstallActivityDialog;
import apps.arcapps.cleaner.ui.TopActivity;
import apps.arcapps.cleaner.utils.FileSizeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app manager (drawer row "power_boost"): its three tabs over the device's apps and APK files;
 * and the offer to delete an installed app's APK file after the install broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * A fresh folder for each test; the tests that touch APK files set it as external storage, so
     * files never carry over between tests.
     */
    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    @Test
    public void tabsListDeviceAppsSortBySizeAndAct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
        // 1000 blocks with 250 free and available, the same figures the start test uses.
        ShadowStatFs.registerStats(sdcard.getRoot(), 1000, 250, 250);
        // Granted up front so the APK tab scans storage without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Alpha and Zulu are user apps; Tools and Radio carry FLAG_SYSTEM and belong to the
        // pre-installed tab, where Radio is disabled and so shows only under the disabled filter.
        install(pm, "com.example.alpha", "Alpha", 0, true, 3_000_000L);
        install(pm, "com.example.zulu", "Zulu", 0, true, 3_000_000_000L);
        install(pm, "com.vendor.tools", "Tools", ApplicationInfo.FLAG_SYSTEM, true, 5_000_000L);
        install(pm, "com.vendor.radio", "Radio", ApplicationInfo.FLAG_SYSTEM, false, 1_000_000L);
        ComponentName toolsMain = new ComponentName("com.vendor.tools", "com.vendor.tools.Main");
        // Tools is the only package given a MAIN/LAUNCHER activity.
        pm.addActivityIfNotPresent(toolsMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(toolsMain, launcher);
        // an APK of an installed app (pre-selected) and one of an app not installed
        File alphaApk = apk(pm, "Download/alpha.apk", "com.example.alpha", "Alpha", 2000);
        File gameApk = apk(pm, "games/game.apk", "org.game", "Game", 7000);
        // Synced after every package exists, so the table the screen lists from holds all four.
        syncAppTable();

        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // the drawer row is a ripple layout that hands its click listener to its child
        ((ViewGroup) top.findViewById(R.id.power_boost)).getChildAt(0).performClick();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent so the screen gets exactly what the drawer sent.
        ActivityController<AppManagerActivity> screen = Robolectric.buildActivity(AppManagerActivity.class, next);
        AppManagerActivity activity = screen.setup().get();
        // Page indices: 0 installed, 1 pre-installed, 2 APK files.
        RecyclerView installed = list(activity, 0);
        RecyclerView preinstalled = list(activity, 1);
        RecyclerView apks = list(activity, 2);
        assertNames(installed, "Alpha", "Zulu");
        TextView size = installed.getChildAt(1).findViewById(R.id.item_app_list_size);
        // Row 1 is Zulu under name order; its 3,000,000,000-byte code size must be formatted as
        // the app's own formatter does.
        assertEquals(FileSizeUtils.formatFileSize(app, 3_000_000_000L), size.getText().toString());
        assertNames(preinstalled, "Tools");
        // Both APK files are listed, including the one whose app is installed.
        assertNames(apks, "Alpha", "Game");

        // pre-installed tab, disabled apps: "Enable" opens the app's details screen
        activity.mViewPager.setCurrentItem(1);
        // The disabled filter swaps the list to Radio and the action button to Enable.
        activity.findViewById(R.id.app_disabled).performClick();
        assertNames(preinstalled, "Radio");
        TextView action = activity.fragmentActionLayout.findViewById(R.id.fragment_action_button);
        assertEquals(activity.getString(R.string.app_manager_button_preinstalled_enable), action.getText());
        // The row is selected first, so the action applies to com.vendor.radio.
        preinstalled.getChildAt(0).performClick();
        action.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.vendor.radio", details.getDataString());

        // sort by size through the toolbar's sort item and the bottom sheet
        sortBy(activity, R.id.size);
        // Largest first: Zulu's 3 GB before Alpha's 3 MB, and game.apk's 7000 random bytes before
        // alpha.apk's 2000; random payloads barely compress, so file sizes keep that order.
        assertNames(installed, "Zulu", "Alpha");
        assertNames(apks, "Game", "Alpha");

        // installed tab: uninstall Zulu; the system removes it, then installs Mid
        activity.mViewPager.setCurrentItem(0);
        // After the size sort, row 0 is Zulu.
        installed.getChildAt(0).performClick();
        activity.fragmentActionLayout.findViewById(R.id.fragment_action_button).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.zulu", uninstall.getDataString());
        // The test plays the system's part: it deletes the package, then sends the broadcast the
        // platform would.
        pm.deletePackage("com.example.zulu");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.zulu", false);
        assertNames(installed, "Alpha");
        install(pm, "com.example.mid", "Mid", 0, true, 5_000_000L);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.mid", false);
        // Still in size order: Mid's 5 MB before Alpha's 3 MB.
        assertNames(installed, "Mid", "Alpha");

        // APK tab: clean the pre-selected alpha.apk, then install game.apk
        activity.mViewPager.setCurrentItem(2);
        // No row click is needed: alpha.apk is already selected, and delete takes the selection.
        activity.fragmentActionLayout.findViewById(R.id.action_button_delete).performClick();
        confirmLatestDialog();
        assertFalse(alphaApk.exists());
        assertTrue(gameApk.exists());
        assertNames(apks, "Game");
        // Only game.apk is left, at row 0.
        apks.getChildAt(0).performClick();
        activity.fragmentActionLayout.findViewById(R.id.action_button_install).performClick();
        confirmLatestDialog();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the file itself by path.
        assertEquals(gameApk.getPath(), install.getData().getPath());
        screen.pause().stop().destroy();
    }

    @Test
    public void apkTabWithoutFilesAsksForStorageThenFindsNewFiles() throws Exception {
        // Storage is empty and the permission is not granted, so the APK tab must end in its empty
        // state.
        ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
        syncAppTable();
        ActivityController<AppManagerActivity> screen = Robolectric.buildActivity(AppManagerActivity.class);
        AppManagerActivity activity = screen.setup().get();
        RecyclerView apks = list(activity, 2);
        activity.mViewPager.setCurrentItem(2);
        // Waits for the scan to finish before checking the empty state.
        until(() -> activity.findViewById(R.id.fg_apk_loading_progress).getVisibility() == View.GONE);
        assertTrue(activity.findViewById(R.id.no_items_found_screen).isShown());
        View find = activity.fragmentActionLayout.findViewById(R.id.action_button_no_apps);
        assertTrue(find.isShown());
        find.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // a denial explains the permission; OK leads to the app's settings
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // Cleared so the next read is the settings screen opened from the dialog.
        shadowOf(activity).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A package: URI for this app, as the details settings screen expects.
        assertEquals("package:" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The toast uses a custom view whose second line names the storage permission.
        TextView tutorial = ShadowToast.getLatestToast().getView().findViewById(R.id.description_line_2);
        assertTrue(tutorial.getText().toString().contains(activity.getString(R.string.permission_storage)));
        // once granted, the button finds files that appeared since
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Written after the denial, so finding it shows the button scans again.
        apk(shadowOf(activity.getPackageManager()), "new.apk", "org.fresh", "Fresh", 100);
        find.performClick();
        assertNames(apks, "Fresh");
        // The find button hides once the list has files.
        assertFalse(find.isShown());
        screen.pause().stop().destroy();
    }

    @Test
    public void apkSortRulesAndSelectionTotals() {
        // 3 GB, 1 MB and a size not known yet (-1)
        AppEntry big = new AppEntry("a", "big", "1", "/a.apk", 1L, 3_001_000_000L);
        AppEntry small = new AppEntry("b", "Small", "1", "/b.apk", 3L, 1_000_000L);
        AppEntry unknown = new AppEntry("c", "Unsized", "1", "/c.apk", 2L, -1L);
        List<AppEntry> entries = new ArrayList<>(Arrays.asList(small, unknown, big));
        // Largest first, with an unknown size of -1 placed ahead of every known size: unknown, 3
        // GB, 1 MB.
        Collections.sort(entries, new AppEntryComparators.AppEntrySizeComparator());
        assertEquals(Arrays.asList(unknown, big, small), entries);
        // Newest first by the fifth argument: small's 3, unknown's 2, big's 1.
        Collections.sort(entries, new AppEntryComparators.AppEntryDateComparator());
        assertEquals(Arrays.asList(small, unknown, big), entries);

        AppEntry a = new AppEntry("a", "A", "1", "/a.apk", 1L, 1000L);
        AppEntry b = new AppEntry("b", "B", "1", "/b.apk", 2L, 2500L);
        AppEntry c = new AppEntry("c", "C", "1", "/c.apk", 3L, 400L);
        // a and b start marked, so the first report already counts them.
        a.setMarked(true);
        b.setMarked(true);
        List<String> reports = new ArrayList<>();
        ApkAppAdapter adapter = new ApkAppAdapter(AppSortType.SORT_BY_NAME);
        // Each change reports the checked count and their total bytes.
        adapter.setStateListener((count, total) -> reports.add(count + "/" + total));
        adapter.setItems(Arrays.asList(c, b, a));
        adapter.setAllChecked(true);
        adapter.setSortType(AppSortType.SORT_BY_SIZE);
        adapter.setAllChecked(false);
        // setItems reports 2 marked with 1000 + 2500 = 3500; checking all adds c's 400 for 3900;
        // the new sort reports the same 3900 again; unchecking all gives 0/0.
        assertEquals(Arrays.asList("2/3500", "3/3900", "3/3900", "0/0"), reports);
        adapter.setAllChecked(true);
        // Checked items come back in the current size order, 2500, 1000, 400, and taking them
        // clears every marked flag.
        assertEquals(Arrays.asList(b, a, c), adapter.takeCheckedItems());
        assertFalse(a.isMarked() || b.isMarked() || c.isMarked());
    }

    @Test
    public void installedRowReusedForAnAppOfUnknownSizeShowsNoSize() {
        Application app = RuntimeEnvironment.getApplication();
        PackageItem sized = PackageItem.from(new AppInfo.AppInfoBuilder("com.example.alpha", "Alpha", AppGroup.USER)
                .setSize(3_000L).build(), app.getPackageManager());
        InstalledAppAdapter adapter = new InstalledAppAdapter(AppSortType.SORT_BY_NAME);
        adapter.setItems(Collections.singletonList(sized));
        // One holder serves both binds, as a recycled row does in a real list.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(row, 0);
        // -1 is the unknown size; rebinding the same holder must clear the text the first bind
        // left.
        adapter.setItems(Collections.singletonList(PackageItem.withSize(sized, -1L)));
        adapter.bindViewHolder(row, 0);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.item_app_list_size)).getText().toString());
    }

    @Test
    public void installOffersToCleanItsApkUntilToldNotToAsk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The package's own size is 1 byte; the prompt must show the APK file's size instead.
        install(pm, "com.example.fresh", "Fresh", 0, true, 1L);
        File apk = apk(pm, "Download/fresh.apk", "com.example.fresh", "Fresh", 4096);
        // An empty file in the same folder with no archive info; the prompt must still name
        // fresh.apk's size.
        new File(sdcard.getRoot(), "Download/other.apk").createNewFile();

        // replacing false marks a new install, not an update.
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.fresh", false);
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(ApkCleanAfterInstallActivityDialog.class.getName(), prompt.getComponent().getClassName());
        ApkCleanAfterInstallActivityDialog dialog =
                Robolectric.buildActivity(ApkCleanAfterInstallActivityDialog.class, prompt).setup().get();
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        // The message starts with the app's label and includes the formatted size of fresh.apk.
        assertTrue(message, message.startsWith("Fresh ")
                && message.contains(FileSizeUtils.formatFileSize(app, apk.length())));
        // "don't ask again" (its label toggles the box), then clean
        dialog.findViewById(R.id.checkbox_text).performClick();
        dialog.findViewById(R.id.button_clean).performClick();
        assertFalse(apk.exists());
        assertTrue(dialog.isFinishing());
        // neither a new install nor an update prompts any more
        apk(pm, "Download/fresh.apk", "com.example.fresh", "Fresh", 4096);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.fresh", false);
        // replacing true marks an update of the installed package.
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.fresh", true);
        // No prompt for either, since the box was ticked.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The app's start runs DataUpdateService, which syncs the app table with the installed apps. */
    static void syncAppTable() {
        Application app = RuntimeEnvironment.getApplication();
        // handleIntent runs the service's work on this thread, so the table is synced when this
        // returns.
        Robolectric.buildIntentService(DataUpdateService.class, new Intent(app, DataUpdateService.class))
                .create().handleIntent();
    }

    /** The system's package broadcast, handed to the manifest's receiver. */
    static void broadcast(String action, String pkg, boolean replacing) {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package: data URI form the platform sends; EXTRA_REPLACING tells an update from
        // a new install.
        Intent intent = new Intent(action, Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_UID, 10040)
                .putExtra(Intent.EXTRA_REPLACING, replacing);
        // Called directly and in turn, so each receiver's synchronous work is done when this
        // returns.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            receiver.onReceive(app, intent);
        }
    }

    static void install(ShadowPackageManager pm, String pkg, String label, int flags, boolean enabled, long size) {
        PackageInfo info = archive(pkg, label);
        // FLAG_INSTALLED is always added, so only the caller's FLAG_SYSTEM decides user or
        // pre-installed.
        info.applicationInfo.flags = flags | ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.enabled = enabled;
        PackageStats stats = new PackageStats(pkg);
        stats.codeSize = size;
        // The stats give the size the screen shows and sorts by; only codeSize is set.
        pm.addPackage(info, stats);
    }

    static PackageInfo archive(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel gives the label without any resource lookup.
        info.applicationInfo.nonLocalizedLabel = label;
        return info;
    }

    File apk(ShadowPackageManager pm, String path, String pkg, String label, int bytes) throws Exception {
        File file = new File(sdcard.getRoot(), path);
        file.getParentFile().mkdirs();
        // A zip with one AndroidManifest.xml entry of random bytes; its content is never parsed,
        // since archive info is registered for the path below.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            byte[] data = new byte[bytes];
            // Seeded with the size, so the same call always writes the same bytes.
            new Random(bytes).nextBytes(data);
            zip.write(data);
        }
        // Registered by path, so the APK scan resolves this file to the given package and label.
        pm.setPackageArchiveInfo(file.getPath(), archive(pkg, label));
        return file;
    }

    static RecyclerView list(AppManagerActivity activity, int page) {
        // Every tab's fragment holds a list with the same id, reached through the pager adapter by
        // page index.
        return activity.pagerAdapter.getFragment(page).getView().findViewById(R.id.recyclerView);
    }

    /** Runs the main looper until done (loads, sizes and scans run on other threads). */
    static void until(Callable<Boolean> done) throws Exception {
        ShadowLooper.idleMainLooper();
        // Up to 100 rounds of 50 ms, about 5 s, before the final assert fails the test.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /** Waits until the list shows as many rows as expected, then compares the rows' names. */
    static void assertNames(RecyclerView view, String... expected) throws Exception {
        until(() -> {
            // Measured and laid out each round, since RecyclerView adds its row views only during
            // layout.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            // The child count is the rows laid out at 1080x1920, which covers every list these
            // tests build.
            return view.getChildCount() == expected.length;
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.item_app_list_name)).getText().toString());
        }
        assertEquals(Arrays.asList(expected), names);
    }

    /** Picks the sort order through the toolbar's sort item and the bottom sheet. */
    static void sortBy(AppManagerActivity activity, int order) {
        shadowOf(activity).clickMenuItem(R.id.item);
        AdapterView<?> options =
                ShadowDialog.getLatestDialog().findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        for (int i = 0; i < options.getCount(); i++) {
            // Matches by menu item id, not position, so the sheet's order does not matter.
            if (((MenuItem) options.getItemAtPosition(i)).getItemId() == order) {
                options.performItemClick(options.getChildAt(i), i, i);
            }
        }
    }

    static void confirmLatestDialog() {
        // Idled first so the dialog is shown, and again after confirm so its action has run.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void apkTabSortsByFileDateNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // the older file comes first by name and by size
        apk(pm, "Download/alpha.apk", "org.alpha", "Alpha", 7000).setLastModified(System.currentTimeMillis() - 86_400_000L);
        apk(pm, "Download/zed.apk", "org.zed", "Zed", 2000);
        syncAppTable();
        ActivityController<AppManagerActivity> screen = Robolectric.buildActivity(AppManagerActivity.class);
        AppManagerActivity activity = screen.setup().get();
        RecyclerView apks = list(activity, 2);
        assertNames(apks, "Alpha", "Zed");
        sortBy(activity, R.id.date);
        // Newest first: zed.apk, written now, before alpha.apk.
        assertNames(apks, "Zed", "Alpha");
        screen.pause().stop().destroy();
    }
}
