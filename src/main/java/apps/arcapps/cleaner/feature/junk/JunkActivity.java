/*
 * Runs a three-part junk scan (cache junk, obsolete APK files and running processes for memory
 * boost) and then lets the user clean what is selected. onCreate builds the groups list and a
 * matching section list in one fixed order, starts a process scan, an APK scan, an app list load
 * and a cursor loader, and posts a 10-second timeout. The memory boost and APK handlers fill their
 * group, clear its scanning flag and add their bytes to totalCleanableSize. Once no group is
 * scanning, showResultsIfReady waits until three seconds have passed since the start and then
 * builds the result adapter. The clean button cancels while scanning and, once firstLoad is
 * cleared, runs the clean task and plays the exit animation.
 */
package apps.arcapps.cleaner.feature.junk;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.data.repo.AppListController;
import apps.arcapps.cleaner.feature.appmanager.ApkItem;
import apps.arcapps.cleaner.feature.appmanager.AppEntry;
import apps.arcapps.cleaner.feature.junk.model.CacheGroupSectionItem;
import apps.arcapps.cleaner.feature.junk.model.JunkChildItem;
import apps.arcapps.cleaner.feature.junk.model.JunkFileItem;
import apps.arcapps.cleaner.feature.junk.model.JunkGroupItem;
import apps.arcapps.cleaner.feature.memory.BaseListLoadTask;
import apps.arcapps.cleaner.feature.memory.ProcessInfo;
import apps.arcapps.cleaner.feature.memory.ProcessInfoSub;
import apps.arcapps.cleaner.feature.memory.RunningProcessLoader;
import apps.arcapps.cleaner.feature.popup.PermissionDialogs;
import apps.arcapps.cleaner.feature.suggestions.LargeAdLoader;
import apps.arcapps.cleaner.feature.whitelist.ui.JunkIgnoreActivity;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.AnimatorUtils;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FileSizeUtils;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.cleaner.utils.Permissions;
import apps.arcapps.cleaner.utils.systeminfo.AppScanner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Junk activity
 */
public class JunkActivity extends BaseActivity {
    /**
     * Starts the junk activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JunkActivity.class);
        context.startActivity(intent);
    }

    /**
     * Handle returned by AppScanner.startScan, kept so cancelCleaning can stop the APK scan.
     */
    private AppScanner.ScanHandle apkScanHandle;
    /**
     * Process scan started in onCreate; cancelCleaning calls cancel(true) on it.
     */
    private RunningProcessLoader processScanTask;

    /**
     * Wall-clock time taken at the end of onCreate; showResultsIfReady measures its three-second
     * minimum from this value.
     */
    long startTimeMillis;
    /**
     * Set to true once cancelCleaning has run.
     */
    boolean cancelled = false;
    int sizedPackageCount = 0;
    /**
     * Processes whose memory boost items showResults marks unselected; while null, every item
     * keeps its selection.
     */
    ArrayList<ProcessInfoSub> ignoredProcesses;
    /**
     * Cancelled by cancelCleaning when it is not null.
     */
    JunkSizeTask cacheSizeTask;
    /**
     * Result adapter built by showResults and null until then, so a clean press before results
     * exist plays the animation without starting JunkCleanTask.
     */
    JunkCleanExpandableAdapter cleanAdapter;
    /**
     * Set by startProcessSizeTask so that cancelCleaning can cancel the process size run.
     */
    BaseListLoadTask processSizeTask;

    @BindView(R.id.junk_clean_top_text_size)
    TextView mCleaningSize;
    @BindView(R.id.junk_clean_top_text_size_suffix)
    TextView mCleaningSizeSuffix;
    @BindView(R.id.junk_clean_top_running_text)
    TextView mRunningText;
    @BindView(R.id.junk_clean_top_progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.junk_clean_top_status)
    TextView mStatusText;
    @BindView(R.id.junk_clean_top_clean_button)
    Button mBoostButton;
    @BindView(R.id.junk_clean_top_text_size_feeable)
    TextView mFreeableText;
    @BindView(R.id.junk_clean_expandable_list_view)
    ExpandableListView mListView;
    @BindView(R.id.reveal_end_transition_bubble)
    View revealEndTransitionBubble;

    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    private final static int PERMISSION_WRITE_EXTERNAL_STORAGE = 88;
    /**
     * Both ids come from generateUniqueId; onDestroy destroys both loaders, and cancelCleaning
     * destroys the cache loader early.
     */
    private int memoryLoaderId = generateUniqueId();
    private int cacheLoaderId = generateUniqueId();

    // Junk file items by key, handed to the cache junk scan task
    HashMap<String, JunkFileItem> sectionItemsByKey;

    /**
     * Bytes shown in the big size text: a running sum while scanning, replaced by the selected
     * size once refreshSelectedSize runs.
     */
    long totalCleanableSize = 0;

    /**
     * Both handlers are created with the activity on the main thread, so work posted to them from
     * scan callbacks runs on that thread.
     */
    Handler uiHandler = new Handler();
    Handler postHandler = new Handler();

    /**
     * Adapter shown during the scan; its group items 0 and 2 are the cache junk and memory boost
     * sections, in the order buildSections creates them.
     */
    JunkMultiExpandableAdapter multiAdapter;

    JunkCleanExpandableAdapter.OnSelectionChangedListener sectionListener = new JunkActivityRefreshListener(this);

    ExpandableListView.OnGroupClickListener groupClickListener = new NoopGroupClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without storage permission nothing is laid out; onRequestPermissionsResult recreates the
        // activity once the permission is granted, which runs this method again.
        if (!Permissions.hasStoragePermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_WRITE_EXTERNAL_STORAGE);
        } else {
            setContentView(R.layout.activity_junk);
            ButterKnife.bind(this);

            // setSupportActionBar must run before getSupportActionBar is used below.
            Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.orange_default));
            TextView titleText = ButterKnife.findById(this, R.id.toolbar_title);
            TextView titleSubText = ButterKnife.findById(this, R.id.toolbar_title_sub);
            titleText.setText(getString(R.string.junk_toolbar_title1));
            titleSubText.setText(getString(R.string.junk_toolbar_title2));
            // A zero radius and colour remove any text shadow from both titles.
            titleText.setShadowLayer(0, 0, 0, 0);
            titleSubText.setShadowLayer(0, 0, 0, 0);
            com.b.a.b.a(titleText, FontManager.getInstance(this).getProximaNovaFonts());
            com.b.a.b.a(titleSubText, FontManager.getInstance(this).getProximaNovaFonts());
            ActionBar actionBar = getSupportActionBar();
            // The two title TextViews replace the action bar's own title.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

            FontManager.applyTypeface(
                    getAssets(),
                    mFreeableText,
                    mCleaningSizeSuffix,
                    mRunningText
            );
            // Only the big size number uses Roboto Thin, loaded from the assets on every create.
            Typeface robotoThin = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Thin.ttf");
            mCleaningSize.setTypeface(robotoThin, Typeface.NORMAL);

            // Groups are added as cache junk, obsolete APKs, memory boost, the same order
            // buildSections uses; addMemoryBoostResults and cancelCleaning reach adapter items by
            // these indexes.
            for (int i = 0; i < 3; i++) {
                JunkGroupItem item = new JunkGroupItem();
                item.sectionType = (i == 0) ? JunkGroupItem.SectionType.CACHE_JUNK :
                        (i == 1) ? JunkGroupItem.SectionType.OBSOLETE_APK :
                                JunkGroupItem.SectionType.MEMORY_BOOST;
                groups.add(item);
            }

            multiAdapter = new JunkMultiExpandableAdapter(this, buildSections());
            mListView.setAdapter(multiAdapter);
            mListView.setOnGroupClickListener(groupClickListener);
            multiAdapter.notifyDataSetChanged();

            // The scans start side by side; the process and APK scan handles are kept in fields so
            // cancelCleaning can stop them.
            processScanTask = new MemoryBoostTask(this, this);
            processScanTask.execute();

            apkScanHandle = AppScanner.startScan(getPackageManager(), new ApkScanCallback(this));
            AppListController.getInstance(getApplicationContext()).loadUserAndPreinstalledApps(new CacheLoadCallback(this));

            // The cache cursor loader reports to cacheLoaderCallbacks; cancelCleaning destroys it
            // by id.
            getLoaderManager().initLoader(cacheLoaderId, null, cacheLoaderCallbacks);
            // The timeout runs 10 seconds after start. It is removed by cancelCleaning, or by
            // allSectionsLoaded once no group is scanning.
            delayHandler.postDelayed(timeoutTask, TimeUnit.SECONDS.toMillis(10));
            // Start point of the three-second minimum used by showResultsIfReady.
            startTimeMillis = System.currentTimeMillis();
            LargeAdLoader.getInstance().loadAd(AdConfig.AdType.JUNK_BANNER);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After a refusal the user may grant the permission elsewhere before coming back: then the
        // activity is recreated, otherwise it closes.
        if (permissionDenied) {
            if (Permissions.hasStoragePermission(this)) {
                recreate();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both loader ids are released when the activity goes away.
        getLoaderManager().destroyLoader(memoryLoaderId);
        getLoaderManager().destroyLoader(cacheLoaderId);
        super.onDestroy();
    }

    /**
     * Set when the storage request is refused; onStart then either recreates the activity or
     * finishes it.
     */
    private boolean permissionDenied = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_WRITE_EXTERNAL_STORAGE:
                // An empty grantResults, which Android delivers when the request is interrupted,
                // is handled as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Recreating runs onCreate again, which now takes the laid-out branch.
                    recreate();
                } else {
                    // Permission denied
                    permissionDenied = true;
                    PermissionDialogs.showPermissionDialogWithCallback(
                            this,
                            getWindowManager(),
                            new JunkPopupDismissListener(this),
                            getResources().getString(R.string.permission_storage)
                    );
                }
                break;
            default:
                break;
        }
    }

    private LoaderManager.LoaderCallbacks<Cursor> cacheLoaderCallbacks = new JunkCursorLoaderCallbacks(this);

    /**
     * Stays true until clearFirstLoad runs; while it is true, onClick ignores presses made after
     * scanning is over.
     */
    boolean firstLoad = true;
    /**
     * Carries both the 10-second scan timeout and the delayed showResultsTask.
     */
    Handler delayHandler = new Handler();
    private Runnable timeoutTask = new ScanTimeoutRunnable(this);
    /**
     * Set to null by cancelCleaning.
     */
    PackageSizeCallback progressListener = new SystemSizeCallbackImpl(this);

    /**
     * Stops every scan still running. Every group is then marked not scanning, so allSectionsLoaded
     * returns true and the next button press takes the clean branch.
     */
    final void cancelCleaning() {
        cancelled = true;
        delayHandler.removeCallbacks(timeoutTask);
        getLoaderManager().destroyLoader(cacheLoaderId);
        // Each task or handle may still be null if its stage never started, hence the checks.
        if (processScanTask != null) {
            processScanTask.cancel(true);
        }
        if (apkScanHandle != null) {
            apkScanHandle.cancel();
        }
        if (processSizeTask != null) {
            processSizeTask.cancel(true);
        }
        if (cacheSizeTask != null) {
            cacheSizeTask.cancel(true);
        }
        progressListener = null;
        // Group item 0 of the scanning adapter is the cache junk section.
        multiAdapter.getGroupItem(0).isLoading = false;
        multiAdapter.notifyDataSetChanged();

        // Clearing every scanning flag is what lets allSectionsLoaded return true after a cancel.
        for (int i = 0; i < groups.size(); i++) {
            JunkGroupItem group = groups.get(i);
            group.scanning = false;
        }
        uiHandler.post(new JunkActivityRunnable(this));
    }

    // Cache junk, obsolete APKs and memory boost sections
    private ArrayList<CacheGroupSectionItem> buildSections() {
        ArrayList<CacheGroupSectionItem> sections = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CacheGroupSectionItem item = new CacheGroupSectionItem();
            // Index i picks the type: 0 is cache junk, 1 obsolete APKs, 2 memory boost, the same
            // order as the groups built in onCreate.
            item.type = (i == 0) ? CacheGroupSectionItem.SectionType.CACHE_JUNK :
                    (i == 1) ? CacheGroupSectionItem.SectionType.OBSOLETE_APK :
                            (i == 2) ? CacheGroupSectionItem.SectionType.MEMORY_BOOST :
                                    CacheGroupSectionItem.SectionType.MEMORY_BOOST;
            sections.add(item);
        }

        return sections;
    }

    // Groups.
    ArrayList<JunkGroupItem> groups = new ArrayList<>();

    ExpandableListView.OnChildClickListener childClickListener = new JunkChildClickListener(this);

    /**
     * Cancels the scan while it is running; once the results are shown, cleans the selected items
     * and plays the exit animation.
     */
    @OnClick(R.id.junk_clean_top_clean_button)
    void onClick() {
        // While any group is still scanning, the button cancels the scan. Once everything is loaded
        // but firstLoad is still true, a press does nothing.
        if (!allSectionsLoaded()) {
            cancelCleaning();
        } else if (!firstLoad) {
            // cleanAdapter exists only after showResults has run.
            if (cleanAdapter != null) {
                JunkCleanTask task = new JunkCleanTask(this, cleanAdapter.getGroups());
                task.execute();
            }

            mListView.setLayoutAnimation(null);

            // The list's layout animation is replaced: each row fades to half opacity while
            // sliding left by its own width over 300 ms, and fill-after keeps it there.
            AnimationSet animation = new AnimationSet(true);
            AlphaAnimation animationAlpha = new AlphaAnimation(1.0f, 0.5f);
            animationAlpha.setDuration(300);
            animationAlpha.setFillAfter(true);
            animation.addAnimation(animationAlpha);

            TranslateAnimation animationTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            animationTranslate.setDuration(300);
            animationTranslate.setFillAfter(true);
            animationTranslate.setInterpolator(new DecelerateInterpolator());
            animation.addAnimation(animationTranslate);
            animation.setFillAfter(true);
            animation.setAnimationListener(new EmptyAnimationListener(this));

            LayoutAnimationController controller = new LayoutAnimationController(animation);
            mListView.setLayoutAnimation(controller);
            mListView.startLayoutAnimation();

            // Show cool optimization result animation
            JunkActivityExitListener listener = new JunkActivityExitListener(this);
            // The bubble's scale factor is twice the screen diagonal in dp, with width and height
            // truncated to whole dp first; a 360 x 640 dp screen gives hypot 734.3, so diam is
            // 1468.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            double width = (int) (metrics.widthPixels / metrics.density);
            double height = (int) (metrics.heightPixels / metrics.density);
            int diam = (int) (2.0 * Math.hypot(width, height));
            revealEndTransitionBubble.setVisibility(View.VISIBLE);
            // The bubble grows after a 200 ms delay over 650 ms, and JunkActivityExitListener
            // receives the animator's events.
            revealEndTransitionBubble.animate().scaleX(diam).scaleY(diam).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(listener).setStartDelay(200).setDuration(650).start();
        }
    }

    /**
     * Adds to totalCleanableSize, splits the new total into number and unit text, and posts the
     * update through postHandler.
     */
    private void addScannedSize(long size) {
        totalCleanableSize += size;
        String[] sizeTexts = FileSizeUtils.splitFileSize(JunkActivity.this, totalCleanableSize);
        postHandler.post(new CleaningSizeUpdater(this, sizeTexts));
    }

    /**
     * This has a side effect: when nothing is scanning, the pending timeout is removed. An empty
     * group list counts as fully loaded.
     */
    private boolean allSectionsLoaded() {
        boolean hasActiveTask = false;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).scanning) {
                hasActiveTask = true;
                break;
            }
        }
        if (!hasActiveTask) {
            // Disable timeout task since everything is done
            delayHandler.removeCallbacks(timeoutTask);
        }
        return !hasActiveTask;
    }

    /**
     * Does nothing while any group is still scanning.
     */
    final void showResultsIfReady() {
        // Show results only if everything is done
        if (allSectionsLoaded()) {
            // Results are shown no earlier than three seconds after the scan started
            long now = System.currentTimeMillis();
            long delay = TimeUnit.SECONDS.toMillis(3);
            // Example: if the last section ends 1200 ms after the start, showResultsTask is posted
            // for 1800 ms later; removing it first leaves only one pending copy.
            if (now - startTimeMillis < delay) {
                delayHandler.removeCallbacks(showResultsTask);
                delayHandler.postDelayed(showResultsTask, delay - (now - startTimeMillis));
            } else {
                showResults();
            }
        }
    }

    private Runnable showResultsTask = new ShowResultsRunnable(this);

    /**
     * Memory boost children whose process name matches an entry in ignoredProcesses get selected
     * set to false. refreshSelectedSize then leaves them out of the selected size. A null
     * ignoredProcesses changes nothing.
     */
    final void showResults() {
        // The result adapter wraps the same groups list that the scan filled.
        cleanAdapter = new JunkCleanExpandableAdapter(this, mListView, groups);
        // Clear the flag on memory boost items whose process is listed in ignoredProcesses
        for (JunkGroupItem groupItem : groups) {
            if (groupItem.sectionType == JunkGroupItem.SectionType.MEMORY_BOOST) {
                for (int i = 0; i < groupItem.children.size(); i++) {
                    if (ignoredProcesses != null) {
                        for (int j = 0; j < ignoredProcesses.size(); j++) {
                            JunkChildItem child = groupItem.children.get(i);
                            if (child.processInfo.resolveInfo.activityInfo.processName.equals(ignoredProcesses.get(j).processName)) {
                                child.selected = false;
                            }
                        }
                    }
                }
            }
        }

        cleanAdapter.notifyDataSetChanged();
        // The list fades out over 200 ms, and ExpandGroupsAnimatorListener takes over when the
        // animator reports its events.
        Animator listFadeOut = AnimatorUtils.fadeOut(mListView);
        listFadeOut.setInterpolator(new LinearInterpolator());
        listFadeOut.setDuration(200L);
        listFadeOut.addListener(new ExpandGroupsAnimatorListener(this));
        listFadeOut.start();
    }

    // Sums the found and the selected sizes of the result list and shows them.
    static void refreshSelectedSize(JunkActivity activity) {
        // Example: group totals of 30 MB and 12 MB with 20 MB of selected children show 42 MB as
        // found and 20 MB on the button, and totalCleanableSize becomes 20 MB; group totals count
        // as found whether or not their children are selected.
        long totalSize = 0L;
        long selectedSize = 0L;
        for (int i = 0; i < activity.cleanAdapter.getGroupCount(); i++) {
            JunkGroupItem group = activity.cleanAdapter.getGroup(i);
            totalSize += group.totalSize;
            for (int j = 0; j < activity.cleanAdapter.getChildrenCount(i); j++) {
                JunkChildItem child = activity.cleanAdapter.getChild(i, j);
                if (child.selected) {
                    selectedSize += child.totalSize;
                }
            }
        }
        activity.totalCleanableSize = selectedSize;
        String[] sizeTexts = FileSizeUtils.splitFileSize(activity, selectedSize);
        activity.mCleaningSize.setText(sizeTexts[0]);
        activity.mCleaningSizeSuffix.setText(sizeTexts[1]);
        activity.mRunningText.setText(FileSizeUtils.formatFileSize(activity, totalSize));
        activity.mStatusText.setText(activity.getString(R.string.junk_total_found));
        activity.mBoostButton.setText(activity.getString(R.string.junk_clean_junk)
                + FileSizeUtils.formatFileSize(activity, selectedSize));
    }

    static void addScannedSize(JunkActivity activity, long size) {
        activity.addScannedSize(size);
    }

    // Adds the scanned processes, with their sizes in kilobytes, to the memory boost section.
    static void addMemoryBoostResults(JunkActivity activity, ArrayList processes, List sizesKb) {
        // Process j is paired with sizesKb[j] up to the shorter list; 512 KB becomes 524288 bytes,
        // added to the child, the group total, the scanning adapter's item 2 and the running
        // total.
        int memoryGroupIndex = -1;
        for (int i = 0; i < activity.groups.size(); i++) {
            if (activity.groups.get(i).sectionType == JunkGroupItem.SectionType.MEMORY_BOOST) {
                for (int j = 0; j < Math.min(sizesKb.size(), processes.size()); j++) {
                    // Item 2 of the scanning adapter is the memory boost section, in
                    // buildSections' order.
                    activity.multiAdapter.getGroupItem(2).cacheSize += (long) (((Integer) sizesKb.get(j)).intValue() * 1024);
                    activity.addScannedSize(((Integer) sizesKb.get(j)).intValue() * 1024);
                    activity.multiAdapter.notifyDataSetChanged();
                    JunkChildItem child = new JunkChildItem();
                    child.processInfo = (ProcessInfo) processes.get(j);
                    child.totalSize = ((Integer) sizesKb.get(j)).intValue() * 1024;
                    child.groupKey = ((ProcessInfo) processes.get(j)).resolveInfo.activityInfo.packageName;
                    JunkGroupItem item = activity.groups.get(i);
                    item.totalSize = ((Integer) sizesKb.get(j)).intValue() * 1024 + item.totalSize;
                    activity.groups.get(i).children.add(child);
                    activity.groups.get(i).scanning = false;
                    activity.groups.get(i).allSelected = true;
                    activity.groups.get(i).title = activity.getString(R.string.junk_loading_section_memory_boost);
                }
                memoryGroupIndex = i;
            }
        }
        // Marks the group finished even when no process was reported, so an empty process scan
        // still lets allSectionsLoaded succeed.
        if (memoryGroupIndex != -1) {
            activity.groups.get(memoryGroupIndex).scanning = false;
            activity.groups.get(memoryGroupIndex).allSelected = true;
            activity.groups.get(memoryGroupIndex).title = activity.getString(R.string.junk_loading_section_memory_boost);
        }
        // Clears the memory boost loading indicator, then checks whether every section is now
        // done.
        activity.multiAdapter.getGroupItem(2).isLoading = false;
        activity.multiAdapter.notifyDataSetChanged();
        activity.showResultsIfReady();
    }

    // The APK files found on storage become the obsolete APK section.
    void handleScannedApps(List<AppEntry> apps) {
        ArrayList<ApkItem> apks = new ArrayList<>();
        for (AppEntry entry : apps) {
            apks.add(new ApkItem(entry));
        }
        addObsoleteApks(this, apks);
    }

    // Puts the found APK files into the obsolete APK section.
    static void addObsoleteApks(JunkActivity activity, List apks) {
        ArrayList<JunkChildItem> children = new ArrayList<>();
        long apkSize = 0L;
        for (ApkItem apk : (List<ApkItem>) apks) {
            JunkChildItem child = new JunkChildItem();
            child.icon = apk.getIcon();
            child.title = apk.path;
            child.subtitle = apk.name;
            child.totalSize = apk.size;
            children.add(child);
            apkSize = apk.size + apkSize;
        }
        // The APK total goes both to ApkSizeUpdater and to the running total.
        activity.postHandler.post(new ApkSizeUpdater(activity, apkSize));
        activity.addScannedSize(apkSize);
        for (int i = 0; i < activity.groups.size(); i++) {
            if (activity.groups.get(i).sectionType == JunkGroupItem.SectionType.OBSOLETE_APK) {
                // The obsolete group's children are replaced, while its totalSize is added to
                // rather than reset.
                activity.groups.get(i).children = children;
                activity.groups.get(i).allSelected = true;
                activity.groups.get(i).scanning = false;
                activity.groups.get(i).title = activity.getString(R.string.junk_loading_section_obsolete_apks);
                activity.groups.get(i).totalSize += apkSize;
            }
        }
        // The redraw is posted to the main thread after the group has been filled.
        activity.uiHandler.post(new JunkActivityRedrawRunnable(activity));
    }

    /**
     * Clears firstLoad so later clean button presses run the clean branch; the return value is
     * always false.
     */
    static boolean clearFirstLoad(JunkActivity activity, boolean value) {
        activity.firstLoad = false;
        return false;
    }

    static void startProcessSizeTask(JunkActivity activity, ArrayList processes) {
        // The same process list is passed twice; the task is kept in processSizeTask so
        // cancelCleaning can cancel it.
        activity.processSizeTask = new ProcessListLoadTask(activity, activity, processes, processes);
        activity.processSizeTask.execute();
    }

    static void startCacheJunkTask(JunkActivity activity) {
        // The task receives sectionItemsByKey as it stands at this call.
        new FileCacheResultTask(activity, activity, activity.sectionItemsByKey).execute();
    }

    // Reveals the clean button, with a circular reveal where possible and a fade in otherwise.
    static Animator createBoostButtonAnimator(JunkActivity activity) {
        Animator animator;
        // Circular reveal is used only on Lollipop or later and only when the button is attached
        // to a window; otherwise the button fades in from transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.mBoostButton.addOnLayoutChangeListener(new BoostButtonLayoutListener(activity));
            if (activity.mBoostButton.isAttachedToWindow()) {
                // The reveal is centred on the middle of the button's bottom edge: for a 300 x 120
                // px button, that is (150, 120).
                animator = AnimatorUtils.circularReveal(activity.mBoostButton, activity.mBoostButton.getWidth() / 2,
                        activity.mBoostButton.getHeight());
                animator.setDuration(500L);
                animator.setStartDelay(300L);
                animator.addListener(new BoostAnimStartListener(activity));
                return animator;
            }
        }
        // Same 500 ms duration and 300 ms delay as the reveal, but with BoostButtonColorListener
        // attached.
        animator = ObjectAnimator.ofPropertyValuesHolder(activity.mBoostButton,
                PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F));
        animator.setDuration(500L);
        animator.setStartDelay(300L);
        animator.addListener(new BoostButtonColorListener(activity));
        return animator;
    }

    // Slides the list items in from the right.
    static void animateListIn(JunkActivity activity) {
        // The list is hidden first; each row then slides in from one row width to the right and
        // fades from half to full opacity over 300 ms after a 100 ms offset, with
        // ListFadeInListener receiving the events.
        activity.mListView.setAlpha(0.0F);
        activity.mListView.setLayoutAnimation(null);
        AnimationSet animation = new AnimationSet(true);
        Animation animationAlpha = new AlphaAnimation(0.5F, 1.0F);
        animationAlpha.setDuration(300L);
        animation.addAnimation(animationAlpha);
        Animation animationTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animationTranslate.setDuration(300L);
        animationTranslate.setInterpolator(new DecelerateInterpolator());
        animation.addAnimation(animationTranslate);
        animation.setStartOffset(100L);
        animation.setAnimationListener(new ListFadeInListener(activity));
        activity.mListView.setLayoutAnimation(new LayoutAnimationController(animation));
        activity.mListView.startLayoutAnimation();
    }

    /**
     * Inflates the junk menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_junk, menu);
        // Returning true lets the menu be shown.
        return true;
    }

    /**
     * Opens the ignore list from the menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_ignore_list) {
            JunkIgnoreActivity.start(this);
            return true;
        }

        // Any other item falls through to the base class.
        return super.onOptionsItemSelected(item);
    }
}
