/*
 * Runs the shortcut screen. onCreate binds the views, starts a CursorLoader through
 * ShortcutLoaderCallbacks for the game grid, and starts the process listing. The static helpers
 * take the activity explicitly and work on its shared fields: totalSize, sizeUnits, the scheduler
 * and the handler. showSize turns totalSize into a number and a unit, then animates the size text
 * and a memory-in-use bar together over 1.5 s. onDestroy shuts the scheduler down, and showSize
 * checks that state so that late results are ignored.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.AppInfoBase;
import apps.arcapps.cleaner.feature.memory.MemoryTask;
import apps.arcapps.cleaner.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The screen the home-screen shortcut opens: the chosen games with an add entry, and the memory
 * that the running processes of other apps hold, counted up while the titles blink. Tapping a
 * game frees memory and starts the game.
 */
public class GameboostShortcutActivity extends BaseActivity {

    @BindView(R.id.game_shortcut_title1)
    TextView mTitle1;

    @BindView(R.id.game_shortcut_title2)
    TextView mTitle2;

    @BindView(R.id.game_shortcut_thunder)
    ImageView mIconThunder;

    @BindView(R.id.game_shortcut_progressbar)
    ProgressBar mProgressBar;

    @BindView(R.id.game_shortcut_available_size)
    TextView mAvailableSize;

    @BindView(R.id.game_shortcut_grid_view)
    GridView mGridView;

    /**
     * Built with a null list in onCreate; the grid items are set afterwards.
     */
    GameboostGridAdapter gridAdapter;

    /**
     * Created while the activity is constructed on the main thread, so work posted to it runs on
     * that thread.
     */
    Handler handler = new Handler();

    /**
     * Single thread that runs the title blink; after onDestroy shuts it down, showSize returns
     * without doing anything.
     */
    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Kilobytes held by the measured processes.
     */
    long totalSize = 0L;

    /**
     * totalSize as a whole number [0] of a unit [1]: 0 bytes, 1 KB, 2 MB, 3 GB, 4 TB, 5 PB.
     */
    int[] sizeUnits = new int[2];

    /**
     * Kept in a field so that onDestroy destroys the same loader that onCreate started.
     */
    private int loaderId = generateUniqueId();

    // Grid entry after the games that opens the game editor, as on the game boost screen
    static AppInfoBase createAddItem(GameboostShortcutActivity activity) {
        return GameboostActivity.createAddItem(activity);
    }

    /**
     * Starts a ShortcutSumTask over the raw process list, with the activity filling both of its
     * first two arguments.
     */
    static void measureProcesses(GameboostShortcutActivity activity, ArrayList processes) {
        new ShortcutSumTask(activity, activity, processes).execute();
    }

    // The titles blink while the size counts up
    static void startTitleAnimation(GameboostShortcutActivity activity) {
        // The first run happens at once, and each later run starts 600 ms after the previous one
        // ends, until the scheduler is shut down.
        activity.scheduler.scheduleWithFixedDelay(new TitleAnimationRunner(activity), 0L, 600L, TimeUnit.MILLISECONDS);
    }

    // Counts the size text up to totalSize and fills the bar to the share of memory in use. A
    // count that arrives once the screen is finishing or destroyed (scheduler shut down) is ignored.
    static void showSize(GameboostShortcutActivity activity) {
        if (activity.isFinishing() || activity.scheduler.isShutdown()) {
            return;
        }
        // totalSize is in kilobytes, so it is first turned into bytes, and the loop then divides
        // by 1024 up to unit 5. For example, 3,145,728 KB is 3,221,225,472 bytes, which becomes 3
        // with unit 3 (GB). Integer division drops the remainder, so 1500 KB shows as 1 MB.
        long size = activity.totalSize * 1024L;
        int unit = 0;
        while (size >= 1024L && unit < 5) {
            size /= 1024L;
            unit++;
        }
        activity.sizeUnits[0] = (int) size;
        activity.sizeUnits[1] = unit;

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Share of total RAM in use, rounded down: 4,000 MB total with 1,000 MB available gives
        // 75. A zero total gives 0 instead of dividing by zero.
        int usedPercent = memoryInfo.totalMem > 0
                ? (int) ((memoryInfo.totalMem - memoryInfo.availMem) * 100L / memoryInfo.totalMem) : 0;

        // The size animator counts from 0 to sizeUnits[0] and the bar from 0 to usedPercent, both
        // through RoundingIntEvaluator. Only the size animator carries
        // ShortcutStartAnimatorListener.
        ValueAnimator sizeAnimator = ValueAnimator.ofObject(new RoundingIntEvaluator(activity), 0, activity.sizeUnits[0]);
        sizeAnimator.addUpdateListener(new SizeTextUpdateListener(activity));
        sizeAnimator.addListener(new ShortcutStartAnimatorListener(activity));
        ValueAnimator progressAnimator = ValueAnimator.ofObject(new RoundingIntEvaluator(activity), 0, usedPercent);
        progressAnimator.addUpdateListener(new ShortcutProgressListener(activity));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(sizeAnimator, progressAnimator);
        set.setDuration(1500L);
        set.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gameboost_shortcut);
        ButterKnife.bind(this);

        gridAdapter = new GameboostGridAdapter(this, null);
        mGridView.setAdapter(gridAdapter);
        getSupportLoaderManager().initLoader(loaderId, null, new ShortcutLoaderCallbacks(this));

        // Lists the running processes, then measures them (ShortcutLoadTask, ShortcutSumTask).
        new ShortcutLoadTask(this, this).execute();
    }

    @Override
    protected void onDestroy() {
        // The scheduler is shut down first, which stops the blink and makes any later showSize
        // call return early.
        scheduler.shutdownNow();
        getSupportLoaderManager().destroyLoader(loaderId);
        super.onDestroy();
    }

    @OnClick(R.id.game_shortcut_close)
    void onClick(View view) {
        finish();
    }

    @OnItemClick(R.id.game_shortcut_grid_view)
    void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppInfoBase item = gridAdapter.getItem(position);
        // The add entry opens the game editor and leaves this screen open.
        if (item.isAddItem) {
            GameboostEditActivity.start(this);
            return;
        }
        // MemoryTask starts before the game is launched. The screen finishes even when
        // getLaunchIntentForPackage returns null, for example for an app with no launcher
        // activity.
        new MemoryTask(this).start();
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(item.packageName);
        if (launchIntent != null) {
            startActivity(launchIntent);
        }
        finish();
    }
}
