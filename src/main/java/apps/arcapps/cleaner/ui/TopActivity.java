/*
 * Hosts the start screen: a toolbar with a navigation drawer, a usage section fed with memory and
 * storage figures, and an optional home dialog ad. onCreate binds the views, resolves the
 * new-feature hint from GlobalPreferences and wires each drawer item to its listener. Every
 * onResume refreshes the usage figures and, while no ad is shown, asks AdManager for a home dialog
 * ad. TopAdListener and AdShowTask hand that ad back here, relying on inflateAdView to build the
 * dialog from a ViewStub on first use. onClick and onBackPressed hide the dialog again, and the
 * helper classes read and write the package-private fields directly.
 */
package apps.arcapps.cleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.ad.InterstitialAdManager;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.junk.model.JunkFileUtils;
import apps.arcapps.cleaner.feature.memory.MemoryInfo;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.ui.view.DrawerItem;
import apps.arcapps.cleaner.utils.DeviceUtils;
import apps.arcapps.cleaner.utils.FontManager;

import com.ralnevo.update.UpdateAgent;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.Map;

/**
 * Startpage of this app.
 */
public class TopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ActionBarDrawerToggle
     */
    ActionBarDrawerToggle drawerToggle;
    /**
     * is NavigationDrawer new feature hint pending
     */
    boolean newFeatureShown;
    // navigation drawer item
    private DrawerItem quietNotificationsItem;
    private DrawerItem updateItem;
    /**
     * root
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Toolbar
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * top usage section of top page
     */
    @BindView(R.id.top_view_section)
    UsageView topSectionView;
    /**
     * dialog ad container view
     */
    View adView;
    /**
     * content layout of ad dialog
     */
    private View adContentLayout;
    // the following views are part of adView
    private ImageView adIconView;
    private ImageView adBannerView;
    private TextView adTitleView;
    private TextView adDescView;
    private TextView adInstallButton;
    /**
     * flag of whether ad dialog is shown
     */
    boolean adShown = false;
    /**
     * Set to 0 in onCreate. onResume resets adShown after an hour only while this is above zero.
     */
    private long lastAdTimeMillis;
    /**
     * NativeAdLayout wrapper
     */
    View nativeAdLayout;
    /**
     * dialog container that can be inflate in runtime
     */
    ViewGroup adDialogContainer;

    /**
     * The memory and storage usage view
     */
    public interface UsageView {
        /**
         * Takes bytes from onResume's StatFs figures: used space is the total minus the counted
         * free space.
         */
        void setStorageUsageParams(long usageSize, long totalSize);

        /**
         * onResume passes MemoryInfo's "Active" entry as usage and getTotalMemory as the total.
         */
        void setMemoryUsageParams(long usageSize, long totalSize);
    }

    /**
     * Closes the ad dialog when one of its close buttons is clicked.
     *
     * @param view click view
     */
    @Override //View.OnClickListener
    public void onClick(View view) {
        // GONE hides the dialog without taking space. adShown stays true, so onResume won't
        // request another ad until that flag is reset.
        if (view != null) {
            int id = view.getId();
            if (id == R.id.main_ad_close || id == R.id.admob_dialog_ad_close) {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Launch this activity
     *
     * @param context context
     */
    public static void launch(Context context) {
		// SplashToTopTask calls this and then finishes the splash screen.
		Intent intent = new Intent(context, TopActivity.class);
		context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top);
        ButterKnife.bind(this);
        // The preference holds three states: -1 means never written, 1 means the hint is pending,
        // and 0 means the drawer has been opened. Any other value leaves newFeatureShown at its
        // default of false.
        int featureHint = GlobalPreferences.INSTANCE.getInt("navigation_drawer_new_feature", -1);
        if (featureHint == -1) {
            // On first launch 1 is stored, so the hint survives restarts until
            // NewFeatureDrawerListener writes 0.
            GlobalPreferences.INSTANCE.putInt("navigation_drawer_new_feature", 1);
            newFeatureShown = true;
        } else if (featureHint == 0) {
            newFeatureShown = false;
        } else if (featureHint == 1) {
            newFeatureShown = true;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        // Home-as-up plus an enabled home button let the toolbar's navigation icon act as the
        // drawer button.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        View title = ButterKnife.findById(this, R.id.toolbar_title);
        View titleSub = ButterKnife.findById(this, R.id.toolbar_title_sub);
        com.b.a.b.a(title, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(titleSub, FontManager.getInstance(this).getProximaNovaFonts());

        // drawerToggle
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.access_open_drawer, R.string.access_close_drawer);
        // A red-dot icon marks an update in progress. NewFeatureDrawerListener switches back to
        // the plain icon on drawer open, but only while the hint is pending.
        if (UpdateAgent.isUpdating()) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.icon_header_drawer_reddot));
        } else {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.icon_header_drawer));
        }
        // The toggle is registered as a drawer listener so it follows drawer open and close.
        // addDrawerListener then registers the hint listener alongside it.
        drawerLayout.setDrawerListener(drawerToggle);

        drawerLayout.addDrawerListener(new NewFeatureDrawerListener(this));
        // navigation drawer item click listeners
        quietNotificationsItem = ButterKnife.findById(this, R.id.quiet_notifications);
        DrawerItem appManagerItem = ButterKnife.findById(this, R.id.power_boost);
        DrawerItem settingsItem = ButterKnife.findById(this, R.id.settings);
        updateItem = ButterKnife.findById(this, R.id.update);
        // The Update item gets its new tag only while UpdateAgent reports an update in progress.
        if (UpdateAgent.isUpdating()) {
            updateItem.showNewFeatureTag();
        }
        DrawerItem aboutItem = ButterKnife.findById(this, R.id.about);
        quietNotificationsItem.setOnClickListener(new NotificationsClickListener(this));
        appManagerItem.setOnClickListener(new AppManagerClickListener(this));
        settingsItem.setOnClickListener(new SettingsClickListener(this));
        updateItem.setOnClickListener(new UpdateClickListener(this));
        aboutItem.setOnClickListener(new AboutClickListener(this));
        ButterKnife.findById(this, R.id.call_sms).setOnClickListener(new CallSmsClickListener(this));

        // hide quiet notifications where the device does not support it
        if (!(DeviceUtils.isNotificationListenerSupported())) {
            ButterKnife.findById(this, R.id.quiet_notifications).setVisibility(View.GONE);
        }
        TextView titleView = ButterKnife.findById(this, R.id.drawer_title);
        TextView subtitleView = ButterKnife.findById(this, R.id.drawer_title_sub);
        com.b.a.b.a(titleView, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(subtitleView, FontManager.getInstance(this).getProximaNovaFonts());
        // Each new activity instance starts with no ad shown, so onResume may request one straight
        // away.
        adShown = false;
        lastAdTimeMillis = 0;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // re-create options menu
        supportInvalidateOptionsMenu();
        // update sys mem usage
        long totalMem = MemoryInfo.getTotalMemory();
        Map<String, Long> memoryInfo = MemoryInfo.getMemoryInfo();
        // Uses the "Active" entry of MemoryInfo's map as used memory, against getTotalMemory as
        // the total.
        long usageSize = memoryInfo.get("Active");
        topSectionView.setMemoryUsageParams(usageSize, totalMem);
        // update storage usage
        StatFs primaryStats = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long totalBlocks = primaryStats.getBlockCount();
        long blockSize = primaryStats.getBlockSize();
        // The total is block count times block size; for example, 1,000,000 blocks of 4096 bytes
        // give 4,096,000,000 bytes.
        long totalSize = totalBlocks * blockSize;
        long systemTotalSize = JunkFileUtils.getTotalStorageSize();
        // If JunkFileUtils reports a different size, both are summed. For example, 4,096,000,000
        // and 2,000,000,000 make 6,096,000,000; equal values are counted once.
        if (totalSize != systemTotalSize) {
            totalSize = totalSize + systemTotalSize;
        }
        StatFs primaryFreeStats = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // The cast to long keeps free blocks times block size in 64-bit arithmetic.
        long availableSize = (long) primaryFreeStats.getFreeBlocks() * primaryFreeStats.getBlockSize();
        // secondary storage: "external_sd" under EXTERNAL_STORAGE if present, else EXTERNAL_STORAGE itself
        StatFs secondaryStats;
        if (new File(System.getenv("EXTERNAL_STORAGE") + "/external_sd").exists()) {
            secondaryStats = new StatFs(System.getenv("EXTERNAL_STORAGE") + "/external_sd");
        } else {
            secondaryStats = new StatFs(System.getenv("EXTERNAL_STORAGE"));
        }
        // Secondary free space is added to primary free space only when the two differ and their
        // sum fits within the total. Example: total 6,000, primary free 1,000, secondary free
        // 1,000 gives used 5,000, since equal values count once; with secondary free 500, used is
        // 4,500.
        long externalFreeBlocks = secondaryStats.getFreeBlocks();
        long externalAvailableSize = secondaryStats.getBlockSize() * externalFreeBlocks;
        // count the secondary storage only when it differs and fits within the total
        topSectionView.setStorageUsageParams(totalSize -
                        (availableSize + externalAvailableSize <= totalSize && availableSize != externalAvailableSize
                                ? externalAvailableSize + availableSize : availableSize),
                totalSize);
        UpdateAgent.hasUpdate();
        if (lastAdTimeMillis > 0) {
            // Math.abs keeps the elapsed time positive even if the clock moved backwards. The 60 *
            // 60 * 1000 limit is 3,600,000 ms, so 3,600,001 ms clears adShown.
            long elapsed = Math.abs(System.currentTimeMillis() - lastAdTimeMillis);
            if (elapsed > 60 * 60 * 1000) {
                adShown = false;
            }
        }
        // A new ad is requested only while none is shown and the HOME_DIALOG type is enabled.
        // TopAdListener receives the result.
        if (!adShown) {
            AdConfig.getInstance();
            if (AdConfig.isAdEnabled(AdConfig.AdType.HOME_DIALOG)) {
                AdManager.getInstance().loadAd(AdConfig.AdType.HOME_DIALOG, new TopAdListener(this));
            }
        }
        // Preloading lets onBackPressed try to show an interstitial without waiting for a load.
        InterstitialAdManager.getInstance(App.getInstance()).preload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the home dialog ad that onResume may have loaded with AdManager.
        AdManager.getInstance().releaseAd(AdConfig.AdType.HOME_DIALOG);
    }

    @Override
    public void onBackPressed() {
        // Back first hides a visible ad dialog. Otherwise tryShow may show an interstitial and
        // consume the press, and only when it doesn't does the screen close.
        if (adView != null && adView.getVisibility() == View.VISIBLE) {
            adView.setVisibility(View.GONE);
        } else if (!InterstitialAdManager.getInstance(App.getInstance()).tryShow()) {
            super.onBackPressed();
        }
    }

    final void inflateAdView() {
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the adView
        // null check keeps later calls from inflating again.
        if (adView == null) {
            ViewStub adStub = findViewById(R.id.main_ad_stub);
            adView = adStub.inflate();
            // The dialog stays hidden until AdShowTask makes it visible.
            adView.setVisibility(View.INVISIBLE);
            nativeAdLayout = adView.findViewById(R.id.main_native_ad_layout);
            adDialogContainer = adView.findViewById(R.id.admob_dialog_container);
            adContentLayout = adView.findViewById(R.id.ad_content_ll);
            // The close button is looked up from the activity only after inflation, because before
            // that it isn't in the hierarchy.
            findViewById(R.id.main_ad_close).setOnClickListener(this);

            adIconView = adView.findViewById(R.id.main_ad_icon_iv);
            adBannerView = adView.findViewById(R.id.main_banner_iv);
            adTitleView = adView.findViewById(R.id.main_ad_title_tv);
            adDescView = adView.findViewById(R.id.main_ad_desc);
            adInstallButton = adView.findViewById(R.id.main_ad_install_btn);
        }
    }
}
