/*
 * Drives the game-boost screens end to end under Robolectric, against a real AppProvider database
 * filled by running DataUpdateService over a faked package list. setUp installs four packages, one
 * of them a system app, runs the service intent the application queued, and checks that three rows
 * were stored. Each test then chooses games, either through the editor or through choose, which
 * updates rows by package with applyBatch, and reads them back through names. The database
 * singletons are reset before and after every test, so rows and open helpers never carry over
 * between tests. waitFor alternates real sleeps with main-looper idling, because loaders, saves
 * and the service run off the main thread.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.ListView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.database.AppContract;
import apps.arcapps.cleaner.data.database.AppProvider;
import apps.arcapps.cleaner.data.repo.DataUpdateService;
import apps.arcapps.cleaner.feature.appmanager.AppInfoBase;
import apps.arcapps.cleaner.ui.TopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Game boost (J4) with the app table that DataUpdateService keeps (J15): games chosen in the edit
 * screen are stored through AppProvider, listed on the game screen and boosted and launched from
 * there or from the home-screen shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class GameboostTest {

    /**
     * Authority under which setUp registers AppProvider; choose passes the same string to
     * applyBatch, so the two must agree or the batch finds no provider.
     */
    private static final String AUTHORITY = "apps.arcapps.cleaner.apps.provider";

    private Application app;
    private ContentResolver resolver;

    /** The app's database singletons outlive one test's application: each test starts afresh. */
    @After
    public void resetDatabase() throws Exception {
        // For each holder class, the static field named instance is read reflectively. An open
        // SQLiteOpenHelper is closed first so its connection does not stay on a finished test's
        // database, then the field is nulled so the next use builds a new instance for the current
        // application.
        for (String name : new String[]{"AppDatabaseHelper", "AppDataStore"}) {
            Class<?> holder = Class.forName("apps.arcapps.cleaner.data.database." + name);
            Object instance = ReflectionHelpers.getStaticField(holder, "instance");
            if (instance instanceof SQLiteOpenHelper) {
                ((SQLiteOpenHelper) instance).close();
            }
            ReflectionHelpers.setStaticField(holder, "instance", null);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Also run here, so a test starts on fresh singletons even if something left them set
        // before the first @After ran.
        resetDatabase();
        Robolectric.setupContentProvider(AppProvider.class, AUTHORITY);
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        install("com.game.alpha", "Alpha Racer", 0);
        install("com.game.beta", "Beta Quest", 0);
        install("com.notes", "Notes", 0);
        // FLAG_SYSTEM marks this package as a system app; the row count checked at the end of
        // setUp shows it is never stored.
        install("com.vendor.sys", "Vendor", ApplicationInfo.FLAG_SYSTEM);
        // App.onCreate asked for DataUpdateService; run the intent it sent.
        Intent update = shadowOf(app).getNextStartedService();
        // getNextStartedService hands back the earliest queued service intent, so this check also
        // requires that the update service was the first one started.
        assertEquals(DataUpdateService.class.getName(), update.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread, so the table is complete before
        // the count below is read.
        Robolectric.buildIntentService(DataUpdateService.class, update).create().handleIntent();
        // Four packages installed, three rows: only the user apps are served.
        assertEquals(3, names(AppContract.CONTENT_URI).size());
    }

    @Test
    public void chosenGamesAreStoredListedAndBoostLaunchesOne() throws Exception {
        // the home screen's Game Boost button opens the game screen
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // The click only records an intent; the next line starts the screen it asked for.
        top.findViewById(R.id.top_button_game).performClick();
        ActivityController<GameboostActivity> controller = Robolectric.buildActivity(GameboostActivity.class,
                shadowOf(top).getNextStartedActivity()).setup();
        GameboostActivity game = controller.get();
        // With no game chosen, the grid holds only the add entry, so a count of 1 means the loader
        // has delivered an empty list and the title shows the add text.
        waitFor(() -> game.gridAdapter.getCount() == 1);
        assertEquals(game.getString(R.string.gameboost_top_add), game.mCenterTitle1.getText().toString());

        // the grid's only entry is the add entry: it opens the editor
        game.mGridView.performItemClick(null, 0, 0);
        GameboostEditActivity edit = Robolectric.buildActivity(GameboostEditActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        ListView list = edit.mListView;
        // Three rows, one per user app: the system app is not offered in the editor.
        waitFor(() -> list.getAdapter().getCount() == 3);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Ticks the two com.game. packages and leaves Notes unticked; getChildAt(i) relies on
            // all three rows being laid out from position 0.
            if (((AppInfoBase) list.getAdapter().getItem(i)).packageName.startsWith("com.game.")) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The save runs in the background, which is why the stored rows are awaited below instead
        // of read at once.
        edit.actionButton.performClick();
        assertTrue(edit.isFinishing());
        // AppContract.uri(2) selects rows whose gameboost_on is 2, the chosen value; the provider
        // test shows that unchosen apps read as 1.
        waitFor(() -> names(AppContract.uri(2)).size() == 2);
        assertEquals(Arrays.asList("Alpha Racer", "Beta Quest"), names(AppContract.uri(2)));

        // the game screen's loader sees the change: two games and the add entry
        waitFor(() -> game.gridAdapter.getCount() == 3);
        // Games are ordered by name, so Alpha Racer is at 0 and Beta Quest at 1.
        assertEquals("Beta Quest", game.gridAdapter.getItem(1).appName);
        assertEquals(game.getString(R.string.gameboost_top_boost), game.mCenterTitle1.getText().toString());

        // Tapping a game boosts and then launches it; finishing is awaited because the launch
        // follows background work.
        game.mGridView.performItemClick(null, 1, 1);
        waitFor(() -> game.isFinishing());
        Intent launched = shadowOf(game).getNextStartedActivity();
        // The started intent names the package whose launcher activity install registered.
        assertEquals("com.game.beta", launched.getComponent().getPackageName());
        controller.pause().stop().destroy();
        // the boost freed memory: other apps' background processes were killed
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow's getBackgroundPackage reports the last package passed to
        // killBackgroundProcesses; accepting any of the three user apps keeps the test free of the
        // order in which they were killed.
        assertTrue(Arrays.asList("com.game.alpha", "com.game.beta", "com.notes")
                .contains(shadowOf(am).getBackgroundPackage()));
    }

    @Test
    public void shortcutOpensTheShortcutScreenWhichLaunchesAGame() throws Exception {
        // Stores the choice straight through the provider, skipping the editor.
        choose("com.game.alpha", 2);
        GameboostActivity game = Robolectric.buildActivity(GameboostActivity.class).setup().get();
        game.findViewById(R.id.game_boost_shortcut_button_base).performClick();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast is taken, because other broadcasts may have been sent before the
        // click.
        Intent install = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals(game.getString(R.string.gameboost_shortcut_name),
                install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // the launcher starts the shortcut's intent; the pass-through screen restarts the task
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // Starts the pass-through screen with the shortcut's own intent, as a launcher would.
        GameBoostPreShortcutActivity pre = Robolectric.buildActivity(GameBoostPreShortcutActivity.class,
                shortcut).setup().get();
        Intent restart = shadowOf(pre).getNextStartedActivity();
        assertEquals(GameboostShortcutActivity.class.getName(), restart.getComponent().getClassName());
        int taskFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each of them is set and ignores any other flags, so
        // the shortcut screen opens at the root of a cleared task.
        assertEquals(taskFlags, restart.getFlags() & taskFlags);
        assertTrue(pre.isFinishing());

        ActivityController<GameboostShortcutActivity> controller = Robolectric.buildActivity(
                GameboostShortcutActivity.class, restart).setup();
        GameboostShortcutActivity screen = controller.get();
        // One chosen game plus the add entry gives 2; the game is at 0 and the add entry is last.
        waitFor(() -> screen.gridAdapter.getCount() == 2);
        assertTrue(screen.gridAdapter.getItem(1).isAddItem);
        screen.mGridView.performItemClick(null, 0, 0);
        // Tapping the game launches com.game.alpha and then closes the shortcut screen.
        assertEquals("com.game.alpha", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void providerListsUserAppsAndStoresChoicesByPackage() throws Exception {
        // system apps are not served; user apps never chosen read as 1
        Cursor all = resolver.query(AppContract.CONTENT_URI, null, null, null, "app_name");
        assertEquals(3, all.getCount());
        all.moveToFirst();
        assertEquals(1, AppContract.fromCursor(all).gameboostOn);
        all.close();

        // update by package: a user app matches once, a system or unknown package not at all
        assertEquals(1, choose("com.notes", 2));
        assertEquals(0, choose("com.vendor.sys", 2));
        assertEquals(0, choose("com.unknown", 2));
        assertEquals(Arrays.asList("Notes"), names(AppContract.uri(2)));
        // the editor's order puts chosen apps first
        try (Cursor sorted = resolver.query(AppContract.CONTENT_URI, null, null, null, "gameboost_on > 1 desc,app_name")) {
            sorted.moveToFirst();
            assertEquals("Notes", AppContract.fromCursor(sorted).appName);
        }
        // Writing 1 back unchooses the app, which leaves uri(2) empty.
        assertEquals(1, choose("com.notes", 1));
        assertEquals(0, names(AppContract.uri(2)).size());

        // a rescan renames apps and drops the choice of an app that is gone
        choose("com.game.alpha", 2);
        choose("com.game.beta", 2);
        shadowOf(app.getPackageManager()).deletePackage("com.game.alpha");
        install("com.game.beta", "Beta Quest 2", 0);
        // A plain Intent is enough here because handleIntent runs the service directly.
        Robolectric.buildIntentService(DataUpdateService.class, new Intent()).create().handleIntent();
        // Alpha was deleted, so two rows are left: Beta Quest 2 and Notes.
        assertEquals(2, names(AppContract.CONTENT_URI).size());
        // Beta's choice survives the relabel, and its name is the new label.
        assertEquals(Arrays.asList("Beta Quest 2"), names(AppContract.uri(2)));
    }

    /**
     * Builds an AppInfoBase with only packageName and gameboostOn set, converts it with
     * AppContract.toValues, and runs one update on that package's URI; the returned value is the
     * first result's row count.
     */
    private int choose(String packageName, int gameboostOn) throws Exception {
        AppInfoBase item = new AppInfoBase();
        item.packageName = packageName;
        item.gameboostOn = gameboostOn;
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newUpdate(AppContract.uriForPackage(packageName))
                .withValues(AppContract.toValues(item)).build());
        return resolver.applyBatch(AUTHORITY, ops)[0].count;
    }

    /**
     * Collects appName from every row at uri, ordered by app_name; try-with-resources closes the
     * cursor even if a read throws.
     */
    private List<String> names(android.net.Uri uri) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, null, null, null, "app_name")) {
            while (cursor.moveToNext()) {
                names.add(AppContract.fromCursor(cursor).appName);
            }
        }
        return names;
    }

    /**
     * Registers the package, then adds a ResolveInfo for an ACTION_MAIN / CATEGORY_LAUNCHER intent
     * limited to that package, so a lookup of its launch activity resolves to packageName +
     * ".Main". The rescan test calls it again for an installed package to change its label.
     */
    private void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    /** Lets background work (service, loaders, saves) and main-thread animations run until done. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 400 times. Each round sleeps 20 ms of real time for worker threads and
        // advances the main looper 100 ms so posted and delayed messages run; the final call turns
        // a timeout into a "timed out" failure.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.call());
    }

    @Test
    public void shortcutScreenClosedBeforeTheMemoryCountIgnoresIt() throws Exception {
        // a slow phone: the background work runs only when the test lets it
        PausedExecutorService slow = new PausedExecutorService();
        // AsyncTasks now queue on this executor and run only when runAll is called.
        ShadowPausedAsyncTask.overrideExecutor(slow);
        ActivityController<GameboostShortcutActivity> controller = Robolectric.buildActivity(
                GameboostShortcutActivity.class).setup();
        // The close button is pressed before any background task has run.
        controller.get().findViewById(R.id.game_shortcut_close).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // the process list and then the memory count arrive after the screen is gone
        while (slow.runAll() > 0) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        slow.shutdown();
    }

    @Test
    public void editAndShortcutScreensKeepTheirListsWhenShownAgain() throws Exception {
        choose("com.game.alpha", 2);
        ActivityController<GameboostEditActivity> edit = Robolectric.buildActivity(GameboostEditActivity.class).setup();
        ListView list = edit.get().mListView;
        waitFor(() -> list.getAdapter().getCount() == 3);
        ActivityController<GameboostShortcutActivity> shortcut = Robolectric.buildActivity(GameboostShortcutActivity.class).setup();
        waitFor(() -> shortcut.get().gridAdapter.getCount() == 2);
        // the user leaves each screen for the home screen and comes back to it
        edit.pause().stop().restart().start().resume();
        shortcut.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        // The editor still shows all three user apps.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Alpha Racer", shortcut.get().gridAdapter.getItem(0).appName);
        assertEquals(2, shortcut.get().gridAdapter.getCount());
    }
}
