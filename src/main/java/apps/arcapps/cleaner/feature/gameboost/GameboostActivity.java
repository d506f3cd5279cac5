/*
 * Runs the game-boost screen: a grid of games fed by a cursor loader, a spinning circle, a
 * shortcut button and an optional banner ad in the grid footer. onCreate binds views, starts the
 * idle rotation, sets up the grid and loader and requests an ad when AdConfig allows; onDestroy
 * undoes the loader, animation and ad in turn. Package-private static helpers and fields take the
 * activity as an argument, so listener and callback classes built with this activity can reach the
 * same state. startBoost needs selectedGame set, then plays a title swap followed by a two-second
 * count-up and spin.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.feature.appmanager.AppInfoBase;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.AnimatorUtils;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.imageloader.DisplayOptions;
import apps.arcapps.imageloader.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GameboostActivity extends BaseActivity {
    /**
     * Built in onCreate with no cursor; updateCenterTitles reads its count, where one entry is
     * just the add item.
     */
    GameboostGridAdapter gridAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameboostActivity.class));
    }

    // Grid entry that opens the game list editor
    static AppInfoBase createAddItem(Context context) {
        AppInfoBase item = new AppInfoBase();
        item.isAddItem = true;
        item.appName = context.getString(R.string.gameboost_add_edit);
        item.icon = context.getResources().getDrawable(R.drawable.icon_gameboost_plus);
        return item;
    }

    /**
     * Sets boostStarted on the given activity and returns true whatever the second argument is.
     */
    static boolean markBoostStarted(GameboostActivity activity, boolean ignored) {
        activity.boostStarted = true;
        return true;
    }

    // The add entry is always in the grid, so more than one entry means games are present
    static void updateCenterTitles(GameboostActivity activity) {
        // A null adapter also falls through to the add-a-game titles.
        if (activity.gridAdapter != null && activity.gridAdapter.getCount() > 1) {
            activity.mCenterTitle1.setText(activity.getString(R.string.gameboost_top_boost));
            activity.mCenterTitle2.setText(activity.getString(R.string.gameboost_top_ready));
        } else {
            activity.mCenterTitle1.setText(activity.getString(R.string.gameboost_top_add));
            activity.mCenterTitle2.setText(activity.getString(R.string.gameboost_top_game));
        }
    }

    // Swaps the titles, then counts the progress up while spinning the outer circle
    static void startBoost(GameboostActivity activity) {
        // Each boost gets a new two-thread scheduler. TextFadeRunner runs at once, then 500 ms
        // after each run ends.
        activity.scheduler = Executors.newScheduledThreadPool(2);
        activity.scheduler.scheduleWithFixedDelay(new TextFadeRunner(activity), 0L, 500L, TimeUnit.MILLISECONDS);
        // selectedGame must already be set, or this line throws.
        activity.mIcon.setImageDrawable(activity.selectedGame.icon);
        // Cancels the rotate_circle view animation begun in onCreate before the rotation property
        // animation below takes over the outer circle.
        activity.mOuterIcon.clearAnimation();
        activity.mOuterIcon.setAnimation(null);

        AnimatorSet set = new AnimatorSet();
        // Three steps run in order: titles fade out in 200 ms, the boosting text and second title
        // fade in over 200 ms, then progress and spin run together for 2000 ms, about 2.4 s in
        // all.
        Animator[] steps = new Animator[3];

        AnimatorSet hideTitles = new AnimatorSet();
        hideTitles.playTogether(AnimatorUtils.fadeOut(activity.mCenterTitle1).setDuration(200L),
                AnimatorUtils.fadeOut(activity.mCenterTitle2).setDuration(200L));
        hideTitles.addListener(new TitleFadeListener(activity));
        steps[0] = hideTitles;
        steps[1] = AnimatorUtils.playTogether(AnimatorUtils.fadeIn(activity.mBoostingText)
                .setDuration(200L), AnimatorUtils.fadeIn(activity.mCenterTitle2).setDuration(200L));

        Animator[] boostAnimators = new Animator[2];
        ValueAnimator progressAnimator = new ValueAnimator();
        // ValueAnimator needs an evaluator for object values; evaluator supplies the Integer
        // values that ProgressUpdateListener receives.
        progressAnimator.setObjectValues(0, 100);
        progressAnimator.setEvaluator(activity.evaluator);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(activity));
        // Linear timing keeps the animated fraction proportional to elapsed time across the 2000
        // ms.
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(2000L);
        boostAnimators[0] = progressAnimator;
        // 1440 degrees is four full turns in the same 2000 ms, slow at both ends.
        boostAnimators[1] = AnimatorUtils.animateWith(activity.mOuterIcon, new AccelerateDecelerateInterpolator(),
                new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("rotation", 0.0F, 1440.0F)}).setDuration(2000L);
        steps[2] = AnimatorUtils.playTogether(boostAnimators);

        set.playSequentially(steps);
        set.addListener(new BoostAnimationListener(activity));
        set.start();
    }

    @BindView(R.id.game_boost_circle_inner)
    ImageView mIcon;

    @BindView(R.id.game_boost_circle_outer)
    ImageView mOuterIcon;

    @BindView(R.id.game_boost_progressbar)
    ProgressBar mProgressBar;

    @BindView(R.id.game_boost_center_title1)
    TextView mCenterTitle1;

    @BindView(R.id.game_boost_center_title2)
    TextView mCenterTitle2;

    @BindView(R.id.game_boost_boosting_text)
    TextView mBoostingText;

    @BindView(R.id.game_boost_grid_view)
    GridViewWithHeaderAndFooter mGridView;

    View footerView;

    /**
     * Ad slot checked with AdConfig and loaded in onCreate, then released in onDestroy.
     */
    private AdConfig.AdType adType = AdConfig.AdType.GAME_BANNER;
    ViewGroup adContainer;
    ViewGroup nativeAdContainer;
    private ImageLoader imageLoader;
    private DisplayOptions displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gameboost);
        // Must run before any bound view is used; it fills the @BindView fields and hooks the
        // shortcut button through GameboostActivity_ViewBinding.
        ButterKnife.bind(this);

        /*
        circle rotation
         */
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_circle);
        // Starts the idle spin straight away; startBoost and onDestroy clear it again.
        mOuterIcon.setAnimation(animation);
        mOuterIcon.startAnimation(animation);

        // custom header
        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = ButterKnife.findById(this, R.id.toolbar_title);
        TextView toolbarSubTitle = ButterKnife.findById(this, R.id.toolbar_title_sub);
        toolbarTitle.setText(getString(R.string.gameboost_toolbar_title1));
        toolbarSubTitle.setText(getString(R.string.gameboost_toolbar_title2));

        com.b.a.b.a(toolbarTitle, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(toolbarSubTitle, FontManager.getInstance(this).getProximaNovaFonts());

        final ActionBar actionBar = getSupportActionBar();
        // The toolbar's own title views replace the default title, and the up button shows the
        // back icon.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        com.b.a.b.a(mCenterTitle1, FontManager.getInstance(this).getRobotoFonts());
        com.b.a.b.a(mCenterTitle2, FontManager.getInstance(this).getRobotoFonts());

        // Inflated with no parent and set INVISIBLE, so the footer keeps its space in the grid but
        // shows nothing; it carries both ad containers.
        footerView = LayoutInflater.from(this).inflate(R.layout.game_boost_ad_footer, null);
        footerView.setVisibility(View.INVISIBLE);
        adContainer = footerView.findViewById(R.id.admob_game_container);
        nativeAdContainer = footerView.findViewById(R.id.gbaf_native_container);
        mGridView.addFooterView(footerView);

        mGridView.setOnItemClickListener(itemClickListener);

        gridAdapter = new GameboostGridAdapter(this, null);
        mGridView.setAdapter(gridAdapter);
        // Starts a loader under loaderId, or reuses one already registered with that id, and
        // reports to loaderCallbacks.
        getSupportLoaderManager().initLoader(loaderId, null, loaderCallbacks);

        // Always null on a new instance, so this builds display options with memory and disk
        // caching and RGB_565 bitmaps and takes the ImageLoader instance.
        if ( imageLoader == null ) {
            displayOptions = new DisplayOptions.ImageOptionsBuilder().cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            imageLoader = ImageLoader.getInstance();
        }

        Logger.d("GameboostActivity", "start load ad...");
        // init runs before isEnabled is asked; a disabled slot requests no ad.
        AdConfig.init();
        if (AdConfig.isEnabled(adType)) {
            AdManager.getInstance().loadAd(adType, new AdLoadListener(this));
        }

    }

    /**
     * Field initialisers run when the activity is constructed, so the callbacks and loaderId exist
     * before onCreate uses them despite being declared below it.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new GameboostLoaderCallbacks(this);
    private int loaderId = generateUniqueId();

    @Override
    protected void onDestroy() {
        // Uses the same loaderId as onCreate so the loader started there is the one destroyed.
        getSupportLoaderManager().destroyLoader(loaderId);

        mOuterIcon.clearAnimation();
        mOuterIcon.setAnimation(null);

        super.onDestroy();

        // Releases the ad for the same adType that onCreate loaded, after the base teardown.
        AdManager.getInstance().releaseAd(adType);
    }

    /**
     * Created when the activity is constructed, so it posts to that thread's looper.
     */
    Handler handler = new Handler();
    /**
     * The game startBoost shows in the inner circle; it must be set first.
     */
    AppInfoBase selectedGame;

    /**
     * Set to true by markBoostStarted; this class never resets it.
     */
    boolean boostStarted = false;

    private AdapterView.OnItemClickListener itemClickListener = new GameboostItemClickListener(this);

    /**
     * Asks the launcher through the INSTALL_SHORTCUT broadcast to add a home-screen shortcut to
     * GameBoostPreShortcutActivity, then shows the created toast; sendBroadcast returns no result,
     * so the toast does not confirm the shortcut exists.
     */
    @OnClick
    void onClick() {
        String name = getString(R.string.gameboost_shortcut_name);
        Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
        // The shortcut opens the bridge activity by class name, not this screen.
        shortcutIntent.setClassName(this, GameBoostPreShortcutActivity.class.getName());

        Intent addShortcutIntent = new Intent();
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(this, R.drawable.game_launcher));
        addShortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        addShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        sendBroadcast(addShortcutIntent);

        // show message
        Toast.makeText(this, getString(R.string.gameboost_shortcut_created), Toast.LENGTH_SHORT).show();
    }

    private boolean started = false;

    /**
     * The two-thread pool that startBoost creates to run TextFadeRunner.
     */
    ScheduledExecutorService scheduler;


    /**
     * Evaluator for startBoost's progress animator, built with this activity.
     */
    TypeEvaluator<Integer> evaluator = new IntegerEvaluator(this);

    /**
     * Footer ad views; GameboostActivity$GameAdHolder_ViewBinding fills and clears these fields.
     */
    static class GameAdHolder {
        @BindView(R.id.gbaf_title_tv)
        TextView titleView;
        @BindView(R.id.gbaf_banner_iv)
        ImageView imageView;
    }
}
