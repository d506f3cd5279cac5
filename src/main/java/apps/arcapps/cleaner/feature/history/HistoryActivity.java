/*
 * Shows a screen of six history-cleaning entries and a banner ad. onCreate sets the layout, binds
 * the views, styles the toolbar, fills each entry's name and icon views, and registers this
 * activity as every entry's click listener. It then starts loading a banner whose listener reveals
 * the hidden container. onClick routes by view id. The Chrome, Play Services, Play Store and
 * YouTube entries open a page in that app only when its package is installed and enabled, and
 * otherwise show a toast naming the app. The clipboard and downloads entries open this app's own
 * screens.
 */
package apps.arcapps.cleaner.feature.history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.history.clipboard.ClipboardActivity;
import apps.arcapps.cleaner.feature.history.downloads.DownloadedFilesActivity;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.cleaner.utils.PackageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.b;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class HistoryActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Each entry is a FrameLayout with the same history_clean_name and history_clean_icon
     * children, which onCreate fills for each entry.
     */
    @BindView(R.id.history_clean_chrome_item) FrameLayout chromeItem;
    @BindView(R.id.history_clean_clipboard_item) FrameLayout clipboardItem;
    @BindView(R.id.history_clean_downloaded_files_item) FrameLayout downloadedFilesItem;
    @BindView(R.id.history_clean_play_services_item) FrameLayout playServicesItem;
    @BindView(R.id.history_clean_play_store_item) FrameLayout playStoreItem;
    @BindView(R.id.history_clean_youtube_item) FrameLayout youtubeItem;
    /**
     * Holds the banner ad; it is GONE until BannerAdListener.onAdLoaded makes it visible.
     */
    @BindView(R.id.admob_history_banner_container) FrameLayout bannerAdContainer;

    /**
     * Opens this screen; it needs no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout; every bound field used below is null before this call.
        ButterKnife.bind(this);

        // Hidden at first, so no empty space shows if the ad never loads.
        bannerAdContainer.setVisibility(View.GONE);

        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.history_base_color));
        final TextView title = ButterKnife.findById(this, R.id.toolbar_title);
        TextView titleSub = ButterKnife.findById(this, R.id.toolbar_title_sub);
        title.setText(getString(R.string.history_toolbar_title1));
        titleSub.setText(getString(R.string.history_toolbar_title2));
        b.a(title, FontManager.getInstance(this).getProximaNovaFonts());
        b.a(titleSub, FontManager.getInstance(this).getProximaNovaFonts());

        ActionBar actionBar = getSupportActionBar();
        // The built-in title is turned off because the toolbar_title and toolbar_title_sub views
        // show the text instead.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        ((TextView) downloadedFilesItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources()
                        .getString(R.string.history_clean_downloaded_files));
        ((ImageView) downloadedFilesItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable(
                        this,
                        R.drawable.icon_historyclean_downloads));
        // All six entries share this activity as their listener; onClick tells them apart by view
        // id.
        downloadedFilesItem.setOnClickListener(this);

        ((TextView) playStoreItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_play_store));
        ((ImageView) playStoreItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable(
                        this,
                        R.drawable.icon_historyclean_googleplay));
        playStoreItem.setOnClickListener(this);

        ((TextView) chromeItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_google_chrome));
        ((ImageView) chromeItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable(
                        this,
                        R.drawable.icon_historyclean_googlechrome));
        chromeItem.setOnClickListener(this);

        ((TextView) playServicesItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_play_services));
        ((ImageView) playServicesItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable
                        (this, R.drawable.icon_historyclean_googleplayservices));
        playServicesItem.setOnClickListener(this);

        ((TextView) youtubeItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_youtube));
        ((ImageView) youtubeItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable
                        (this, R.drawable.icon_historyclean_youtube));
        youtubeItem.setOnClickListener(this);

        ((TextView) clipboardItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_clipboard));
        ((ImageView) clipboardItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.icon_historyclean_clipboard));
        clipboardItem.setOnClickListener(this);

        // The listener gets this same adView so it can add it to bannerAdContainer after loading;
        // until then the ad view is not part of the layout.
        final AdView adView = new AdView(HistoryActivity.this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdListener(new BannerAdListener(this, adView));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; onAdLoaded runs later, and only if the load succeeds.
        adView.loadAd(adRequest);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the missing-application message with the display name in nameRes, for example
     * history_clean_youtube, and shows it briefly.
     */
    private void showMissingAppToast(int nameRes) {
        Toast.makeText(
                HistoryActivity.this,
                getString(R.string.history_clean_missing_application, getString(nameRes)),
                Toast.LENGTH_SHORT).show();
    }

    @Override public void onClick(View view) {
        // Each branch ends in break, so a click starts at most one screen.
        switch (view.getId()) {
            case R.id.history_clean_chrome_item:
                // Both checks must pass; a package that is installed but disabled also ends in the
                // toast in the else branch.
                if (PackageUtils.isPackageInstalled("com.android.chrome",
                        getApplicationContext()) && PackageUtils.isPackageEnabled(
                        "com.android.chrome", getApplicationContext())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse("https://history.google.com/history/"));
                    // Tying the view intent to Chrome's package opens the history page in Chrome
                    // rather than in another handler for the link.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Passing the package check does not mean an activity accepts this intent; a
                    // failed start, such as ActivityNotFoundException, ends in the same toast.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        showMissingAppToast(R.string.history_clean_google_chrome);
                    }
                } else {
                    showMissingAppToast(R.string.history_clean_google_chrome);
                }
                break;

            case R.id.history_clean_clipboard_item:
                startActivity(new Intent(getApplicationContext(), ClipboardActivity.class));
                break;

            case R.id.history_clean_downloaded_files_item:
                Intent intent = new Intent(getApplicationContext(), DownloadedFilesActivity.class);
                // listFiles returns null when the Downloads directory does not exist or cannot be
                // read, so both null and zero entries count as empty.
                File[] files = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).listFiles();
                boolean empty = null == files || files.length <= 0;
                if (empty) {
                    // The extra is added only in the empty case; otherwise the started screen
                    // receives no such extra at all, rather than false.
                    intent.putExtra("apps.arcapaps.cleaner.feature.history.downloads.IsDownloadFolderEmpty", true);
                }
                startActivity(intent);
                break;

            case R.id.history_clean_play_services_item:
                if (PackageUtils.isPackageInstalled("com.google.android.gms",
                        getApplicationContext()) && PackageUtils.isPackageEnabled(
                        "com.google.android.gms", getApplicationContext())) {
                    Intent settingsIntent = new Intent();
                    // Targets one named activity inside the Play Services package; if it cannot be
                    // started, the exception leads to the catch and the toast.
                    settingsIntent.setClassName("com.google.android.gms",
                            "com.google.android.gms.app.settings.ManageSpaceActivity");

                    try {
                        startActivity(settingsIntent);
                    } catch (Exception e) {
                        showMissingAppToast(R.string.history_clean_play_services);
                    }
                } else {
                    showMissingAppToast(R.string.history_clean_play_services);
                }
                break;

            case R.id.history_clean_play_store_item:
                if (PackageUtils.isPackageInstalled("com.android.vending",
                        getApplicationContext()) && PackageUtils.isPackageEnabled(
                        "com.android.vending", getApplicationContext())) {
                    // The intent has both an action and an explicit class; when a component is
                    // set, Android starts that class directly.
                    Intent settingsIntent = new Intent("com.google.android.finsky.VIEW_MY_DOWNLOADS");
                    settingsIntent.setClassName("com.android.vending",
                            "com.google.android.finsky.activities.SettingsActivity");

                    try {
                        startActivity(settingsIntent);
                    } catch (Exception e) {
                        showMissingAppToast(R.string.history_clean_play_store);
                    }
                } else {
                    showMissingAppToast(R.string.history_clean_play_store);
                }
                break;

            case R.id.history_clean_youtube_item:
                if (PackageUtils.isPackageInstalled("com.google.android.youtube",
                        getApplicationContext()) && PackageUtils.isPackageEnabled(
                        "com.google.android.youtube", getApplicationContext())) {
                    Intent settingsIntent = new Intent();
                    // The '$' joins Shell and SettingsActivity into the name of a nested class
                    // inside the YouTube package.
                    settingsIntent.setClassName("com.google.android.youtube",
                            "com.google.android.apps.youtube.app.honeycomb.Shell"
                                    + "$SettingsActivity");

                    try {
                        startActivity(settingsIntent);
                    } catch (Exception e) {
                        showMissingAppToast(R.string.history_clean_youtube);
                    }
                } else {
                    showMissingAppToast(R.string.history_clean_youtube);
                }
                break;
            // This activity is registered only on the six entries above, so this case takes no
            // action.
            default:
                break;
        }
    }

    /**
     * Holds the icon, title, description, action button and flag views of an ad layout;
     * HistoryActivity$HistoryAdHolder_ViewBinding sets these fields from a given view.
     */
    public static class HistoryAdHolder {

        @BindView(R.id.calcu_ad_icon_iv) ImageView imageView;
        @BindView(R.id.calcu_ad_title_tv) TextView titleView;
        @BindView(R.id.calcu_ad_desc_tv) TextView summaryView;
        @BindView(R.id.calcu_banner_btn) Button actionView;
        @BindView(R.id.hal_facebook_flg) ImageView facebookFlagView;
    }

}
