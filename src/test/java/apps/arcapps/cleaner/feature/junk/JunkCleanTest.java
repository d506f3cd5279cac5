/*
 * Runs junk clean from the home screen's button to the result screen under Robolectric, on a
 * TemporaryFolder as external storage, packages registered with PackageStats cache sizes, and
 * faked running processes. setUp routes every AsyncTask through an executor that counts tasks
 * until they end, so awaitResultScreen can wait for the clean before files are checked.
 * openFromHome runs any queued DataUpdateService intent and then opens the junk screen from
 * TopActivity. step advances background work and draws a frame so animations progress. Sizes are
 * picked so totals trace simply: a 40,000 cache file plus an 80,000 PackageStats cache plus a
 * 30,000 APK make 150,000.
 */
package apps.arcapps.cleaner.feature.junk;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.junk.model.JunkGroupItem;
import apps.arcapps.cleaner.data.repo.DataUpdateService;
import apps.arcapps.cleaner.feature.whitelist.JunkWhitelist;
import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;
import apps.arcapps.cleaner.feature.whitelist.ui.JunkIgnoreActivity;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsFragment;
import apps.arcapps.cleaner.ui.TopActivity;
import apps.arcapps.cleaner.utils.FileSizeUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Junk clean from the home screen's button to the result screen, on the device's files, packages
 * and processes.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    /**
     * Package of the test app; running reports it as the only running process.
     */
    private static final String GAME = "com.example.game";

    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    private Application app;
    private ShadowPackageManager packages;
    /**
     * Set by openFromHome; the permission test reads it to reach the activity the controller holds
     * after the grant.
     */
    private ActivityController<JunkActivity> junkScreen;
    /** AsyncTasks started and not yet ended. */
    private static final AtomicInteger backgroundTasks = new AtomicInteger();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        packages = shadowOf(app.getPackageManager());
        // tasks still run on the framework's pool; the count also covers one handed to a worker
        // thread that has not started it yet, which the pool's active count misses
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // Counted on the calling thread before the hand-off, so a waiter never sees zero
            // between execute and the task starting.
            backgroundTasks.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    // Decremented in finally, so a task that throws still counts as ended.
                    backgroundTasks.decrementAndGet();
                }
            });
        });
    }

    @Test
    public void scanListsJunkAndCleanRemovesIt() throws Exception {
        install(GAME, "Game", 80_000);
        // 40,000 bytes in the game's own Android/data cache folder.
        File cache = file("Android/data/" + GAME + "/cache/thumbs.tmp", 40_000);
        // The archive names com.example.chat, which is not installed; the scan lists the file as
        // an obsolete APK.
        File apk = apk("Download/old-chat.apk", "com.example.chat");
        ActivityManager am = running(4321);
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.process = GAME;
        service.pid = 4321;
        // The service entry shares pid 4321 with the running process.
        shadowOf(am).setServices(Collections.singletonList(service));

        JunkActivity junk = openFromHome();
        awaitResults(junk);

        // The cache section adds the 40,000-byte file to the 80,000 that PackageStats reports.
        assertEquals(40_000 + 80_000, group(junk, JunkGroupItem.SectionType.CACHE_JUNK).totalSize);
        assertEquals(30_000, group(junk, JunkGroupItem.SectionType.OBSOLETE_APK).totalSize);
        assertEquals(apk.getPath(), group(junk, JunkGroupItem.SectionType.OBSOLETE_APK).children.get(0).title);
        assertEquals(GAME, group(junk, JunkGroupItem.SectionType.MEMORY_BOOST).children.get(0).processInfo.processName);

        // 120,000 of cache plus the 30,000 APK make the 150,000 shown on the button.
        assertEquals(app.getString(R.string.junk_clean_junk) + FileSizeUtils.formatFileSize(app, 150_000),
                junk.mBoostButton.getText().toString());
        junk.mBoostButton.performClick();
        Intent result = awaitResultScreen(junk);
        assertFalse(cache.exists());
        assertFalse(apk.exists());
        // The boost kills pid 4321 and also calls killBackgroundProcesses for the game's package.
        assertTrue(ShadowProcess.wasKilled(4321));
        assertEquals(GAME, shadowOf(am).getBackgroundPackage());

        // The result screen is started with the intent the junk screen produced, and shows the
        // same 150,000 in compact form.
        JunkCleanActivity done = Robolectric.buildActivity(JunkCleanActivity.class, result).setup().get();
        String amount = ((TextView) done.findViewById(R.id.junk_complete_amount)).getText().toString();
        assertEquals(app.getString(R.string.junk_memory_complete_amount,
                FileSizeUtils.formatFileSizeCompact(app, 150_000)), amount);
        // after its animation the result screen shows the suggestions
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(done.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FeatureSuggestionsFragment);
    }

    @Test
    public void boostWithNoServiceListClosesTheAppNotTheCleaner() throws Exception {
        // recent platforms list no other app's running services
        install(GAME, "Game", 0);
        // No setServices call here, so the service list is empty.
        ActivityManager am = running(4324);

        JunkActivity junk = openFromHome();
        awaitResults(junk);
        junk.mBoostButton.performClick();
        awaitResultScreen(junk);
        // The app is still closed, through killBackgroundProcesses.
        assertEquals(GAME, shadowOf(am).getBackgroundPackage());
        // pid 0 would signal the cleaner's own process group
        assertFalse(ShadowProcess.wasKilled(0));
    }

    @Test
    public void ignoreListsLeaveOnlyTheirOwnJunk() throws Exception {
        install(GAME, "Game", 80_000);
        File gameCache = file("Android/data/" + GAME + "/cache/a.tmp", 40_000);
        install("com.example.chat", "Chat", 0);
        // Chat's files total 30,000 + 1,000 = 31,000, and its PackageStats cache is 0.
        File chatCache = file("Android/data/com.example.chat/cache/b.tmp", 30_000);
        File chatCache2 = file("Android/data/com.example.chat/cache/c.tmp", 1_000);
        // The game is on the memory whitelist, so its process should start unticked.
        MemoryWhitelist.getInstance(app).setPackages(Collections.singleton(GAME));
        running(4322);

        // the user ticks Chat in the junk ignore list, opened from the junk screen's menu
        JunkActivity first = openFromHome();
        shadowOf(first).clickMenuItem(R.id.action_ignore_list);
        ActivityController<JunkIgnoreActivity> ignore = Robolectric.buildActivity(
                JunkIgnoreActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        RecyclerView apps = ignore.get().findViewById(R.id.memory_ignore_recyclerview);
        // Waits up to 200 steps until the ignore list has laid out both apps' rows.
        for (int i = 0; i < 200 && apps.getChildCount() < 2; i++) {
            step(first);
        }
        for (int i = 0; i < apps.getChildCount(); i++) {
            View row = apps.getChildAt(i);
            if ("Chat".equals(((TextView) row.findViewById(R.id.item_app_list_name)).getText().toString())) {
                // Tapping the row's base toggles the app in the junk ignore list.
                row.findViewById(R.id.item_app_list_base).performClick();
            }
        }
        ignore.pause().stop().destroy();
        // The choice must already be stored once the ignore screen is destroyed.
        assertTrue(JunkWhitelist.getInstance(app).getPackages().contains("com.example.chat"));
        first.finish();

        JunkActivity junk = openFromHome();
        awaitResults(junk);
        // both apps' files are listed; the ignored app's and the ignored process start unticked
        JunkGroupItem cacheGroup = group(junk, JunkGroupItem.SectionType.CACHE_JUNK);
        // Game 80,000 + 40,000 and Chat 31,000 make 151,000 listed.
        assertEquals(80_000 + 40_000 + 31_000, cacheGroup.totalSize);
        assertFalse(group(junk, JunkGroupItem.SectionType.MEMORY_BOOST).children.get(0).selected);
        // Only the game's 120,000 is ticked: Chat's files and the whitelisted process are not
        // counted.
        assertEquals(app.getString(R.string.junk_clean_junk) + FileSizeUtils.formatFileSize(app, 120_000),
                junk.mBoostButton.getText().toString());

        junk.mBoostButton.performClick();
        awaitResultScreen(junk);
        assertFalse(gameCache.exists());
        assertTrue(chatCache.exists() && chatCache2.exists());
        // The whitelisted process survives the boost.
        assertFalse(ShadowProcess.wasKilled(4322));
    }

    @Test
    public void nothingTickedRemovesNothing() throws Exception {
        install(GAME, "Game", 0);
        File cache = file("Android/data/" + GAME + "/cache/a.tmp", 40_000);
        File apk = apk("old.apk", GAME);
        ActivityManager am = running(4323);

        JunkActivity junk = openFromHome();
        awaitResults(junk);
        // the user unticks each section's box
        ExpandableListView list = junk.mListView;
        // For each section: select its header so it is laid out, draw a frame, turn the packed
        // group position into a flat one, and click the header check box at that offset from the
        // first visible row.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.setSelectedGroup(g);
            step(junk);
            int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
            list.getChildAt(flat - list.getFirstVisiblePosition())
                    .findViewById(R.id.junk_group_list_check_box).performClick();
            step(junk);
        }
        // With every section unticked, the button shows a size of 0.
        assertEquals(app.getString(R.string.junk_clean_junk) + FileSizeUtils.formatFileSize(app, 0),
                junk.mBoostButton.getText().toString());

        junk.mBoostButton.performClick();
        Intent result = awaitResultScreen(junk);
        assertTrue(cache.exists() && apk.exists());
        assertFalse(ShadowProcess.wasKilled(4323));
        // No package was passed to killBackgroundProcesses.
        assertEquals(null, shadowOf(am).getBackgroundPackage());
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, result.getLongExtra("junk_size", -1));
    }

    @Test
    public void storagePermissionComesFirst() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).denyPermissions(storage);
        JunkActivity refused = openFromHome();
        // Storage is the first permission asked for.
        assertEquals(storage[0], shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        // No adapter is built before the permission is granted.
        assertEquals(null, refused.multiAdapter);
        // refused: a dialog explains, and cancelling it leaves the screen
        refused.onRequestPermissionsResult(88, storage, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(refused.isFinishing());

        // granted: the screen is built anew and scans
        JunkActivity granted = openFromHome();
        shadowOf(app).grantPermissions(storage);
        granted.onRequestPermissionsResult(88, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // After the grant the controller is expected to hold a different activity whose list uses
        // multiAdapter.
        JunkActivity rebuilt = junkScreen.get();
        assertTrue(rebuilt != granted && rebuilt.mListView.getExpandableListAdapter() == rebuilt.multiAdapter);
    }

    // helpers

    private JunkActivity openFromHome() {
        // the app fills its app table at start (DataUpdateService), as a phone runs it
        Intent update = shadowOf(app).getNextStartedService();
        // getNextStartedService consumes the intent, so a second call in the same test finds none
        // and skips the service.
        if (update != null) {
            Robolectric.buildIntentService(DataUpdateService.class, update).handleIntent();
        }
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        top.findViewById(R.id.top_button_junk).performClick();
        Intent intent = shadowOf(top).getNextStartedActivity();
        // Kept in junkScreen so a test can reach the activity the controller holds later.
        junkScreen = Robolectric.buildActivity(JunkActivity.class, intent).setup();
        return junkScreen.get();
    }

    /**
     * Registers the package with a PackageStats whose cacheSize the scan adds to the cache
     * section, an icon, and a launcher activity whose process name is the package name. The intent
     * filter lets ACTION_MAIN / CATEGORY_LAUNCHER lookups find that activity.
     */
    private void install(String name, String label, long cacheSize) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.publicSourceDir = "/data/app/" + name + "/base.apk";
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir;
        PackageStats stats = new PackageStats(name);
        stats.cacheSize = cacheSize;
        packages.addPackage(info, stats);
        packages.setApplicationIcon(name, new ColorDrawable(Color.BLUE));
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = name;
        activity.name = name + ".Main";
        activity.processName = name;
        activity.applicationInfo = info.applicationInfo;
        packages.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(new ComponentName(name, activity.name), filter);
    }

    /** An APK file of 30,000 bytes, whose archive holds the given package. */
    private File apk(String path, String name) throws Exception {
        File apk = file(path, 30_000);
        PackageInfo archived = new PackageInfo();
        archived.packageName = name;
        archived.applicationInfo = new ApplicationInfo();
        archived.applicationInfo.packageName = name;
        // Makes the package manager's archive lookup for this path return archived.
        packages.setPackageArchiveInfo(apk.getPath(), archived);
        return apk;
    }

    /** The game runs as process pid. */
    private ActivityManager running(int pid) {
        // Replaces any earlier process list with a single entry for GAME at pid, whose package
        // list holds only GAME.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(GAME, pid, new String[]{GAME})));
        return am;
    }

    private File file(String path, int size) throws Exception {
        File f = new File(sdcard.getRoot(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // setLength gives the file its size without writing data; the parent folders are made
            // first.
            raf.setLength(size);
        }
        return f;
    }

    private static JunkGroupItem group(JunkActivity junk, JunkGroupItem.SectionType type) {
        // Throws an AssertionError naming the section type if the screen has no such section.
        for (JunkGroupItem g : junk.groups) {
            if (g.sectionType == type) {
                return g;
            }
        }
        throw new AssertionError(type);
    }

    /** Waits for the scans, as frames are drawn, until the list can be cleaned. */
    private static void awaitResults(JunkActivity junk) throws Exception {
        // Up to 900 steps of about 10 ms each; the loop stops once cleanAdapter is set and
        // firstLoad is false.
        for (int i = 0; i < 900 && (junk.cleanAdapter == null || junk.firstLoad); i++) {
            step(junk);
        }
        assertFalse("the result list never became cleanable", junk.firstLoad);
    }

    /** Cleans as frames are drawn, until the result screen is started. */
    private static Intent awaitResultScreen(JunkActivity junk) throws Exception {
        for (int i = 0; i < 300; i++) {
            step(junk);
            // getNextStartedActivity consumes intents, so any other started activity is skipped
            // while polling.
            Intent next = shadowOf(junk).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(JunkCleanActivity.class.getName())) {
                // the clean task runs on its own; wait until every background task has ended
                for (int j = 0; j < 500 && backgroundTasks.get() > 0; j++) {
                    Thread.sleep(10);
                }
                return next;
            }
        }
        throw new AssertionError("the result screen was not started");
    }

    /** Lets background work run for 10 ms, then draws a frame as the phone's screen does. */
    private static void step(JunkActivity junk) throws Exception {
        // The real sleep gives worker threads time; the idle then runs whatever they posted to the
        // main looper within 10 ms.
        Thread.sleep(10);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        View root = junk.getWindow().getDecorView();
        // a frame's drawing time, which the window sets before each draw (view animations read it)
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
                SystemClock.uptimeMillis());
        // Draws the whole window into a 480 × 800 bitmap so animations and drawing listeners run
        // as on a screen.
        root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void filesStayWithTheirOwnAppAndAnUntickCountsAtOnce() throws Exception {
        // two apps whose package names are prefixes of each other, each with a cache folder
        install(GAME, "Game", 0);
        File gameCache = file("Android/data/" + GAME + "/cache/a.tmp", 40_000);
        // com.example.game is a prefix of com.example.games, so prefix matching on folder names
        // would give the game the other app's file too.
        install(GAME + "s", "Games", 0);
        File gamesCache = file("Android/data/" + GAME + "s/cache/b.tmp", 30_000);

        JunkActivity junk = openFromHome();
        awaitResults(junk);
        // the scan's bar took one step per app answered and ends full
        assertEquals(junk.mProgressBar.getMax(), junk.mProgressBar.getProgress());
        // each file is listed once, under the app whose folder holds it
        JunkGroupItem cacheGroup = group(junk, JunkGroupItem.SectionType.CACHE_JUNK);
        // 70,000 shows each file was counted once, under its own app.
        assertEquals(40_000 + 30_000, cacheGroup.totalSize);

        // in the fully ticked cache section the user unticks Games' row
        int row = 0;
        // Finds the Games row by its groupKey, since the row order is not fixed.
        while (!(GAME + "s").equals(cacheGroup.children.get(row).groupKey)) {
            row++;
        }
        ExpandableListView list = junk.mListView;
        list.setSelectedChild(0, row, true);
        step(junk);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, row));
        // Clicks the child row at its flat position; the button total drops at once to the game's
        // 40,000.
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, row);
        assertEquals(app.getString(R.string.junk_clean_junk) + FileSizeUtils.formatFileSize(app, 40_000),
                junk.mBoostButton.getText().toString());

        junk.mBoostButton.performClick();
        Intent result = awaitResultScreen(junk);
        assertFalse(gameCache.exists());
        assertTrue(gamesCache.exists());
        // The result screen receives the 40,000 that was cleaned.
        assertEquals(40_000, result.getLongExtra("junk_size", -1));
    }
}
