/*
 * Shows a screen that promotes a separate battery-saving app and sends the user to it. onCreate
 * inflates the layout, binds the views, and sets up a toolbar with a back arrow and two header
 * lines. It then applies typefaces to the titles and subtitles. The start button, through the
 * generated binding's listener, calls startSaving. That method launches the battery app when it is
 * installed. Otherwise it opens the app's store page, trying the Play Store app first, then a
 * second store app, then a web link.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.cleaner.utils.PackageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

public class BatterySaverSuggestionActivity extends BaseActivity {

    @BindView(R.id.battery_saver_subtitle)
    TextView batterySaverSubtitle;
    @BindView(R.id.battery_saver_title1)
    TextView batterySaverTitle1;
    @BindView(R.id.battery_saver_title2)
    TextView batterySaverTitle2;
    @BindView(R.id.battery_saver_downloads_subtitle)
    TextView downloadsSubtitle;
    @BindView(R.id.battery_saver_force_stop_subtitle)
    TextView forceStopSubtitle;
    @BindView(R.id.battery_saver_one_tap_subtitle)
    TextView oneTapSubtitle;
    @BindView(R.id.battery_saver_start_saving_button)
    Button startSaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_suggestion);
        // Binding must run right after setContentView so the annotated fields are filled before
        // the code below reads them.
        ButterKnife.bind(this);
        // A null transformation method stops the button from showing its label in all caps.
        startSaving.setTransformationMethod(null);

        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_dark_bgd));
        TextView tvHeader = ButterKnife.findById(this, R.id.toolbar_title);
        TextView tvHeaderSub = ButterKnife.findById(this, R.id.toolbar_title_sub);
        tvHeader.setText(R.string.toolbar_battery_saver_title1);
        tvHeaderSub.setText(R.string.toolbar_battery_saver_title2);
        com.b.a.b.a(tvHeader, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(tvHeaderSub, FontManager.getInstance(this).getProximaNovaFonts());

        ActionBar actionBar = getSupportActionBar();
        // The built-in title is hidden because the toolbar's own text views show the header.
        // getSupportActionBar is non-null here because setSupportActionBar ran above.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        AssetManager firstLineAssets = getAssets();
        TextView[] firstLineViews = new TextView[1];
        firstLineViews[0] = this.batterySaverTitle1;
        // The first title line gets the semibold face loaded from the app's assets.
        // createFromAsset throws if the font file is not in the assets.
        Typeface semiboldTypeface = Typeface.createFromAsset(firstLineAssets, "fonts/ProximaNova_Semibold.ttf");
        for (int i = 0; i <= 0; i++) {
            firstLineViews[i].setTypeface(semiboldTypeface, Typeface.NORMAL);
        }

        AssetManager secondLineAssets = getAssets();
        TextView[] secondLineViews = new TextView[1];
        secondLineViews[0] = this.batterySaverTitle2;
        // The second title line gets the light face, so the two header lines differ in weight.
        Typeface lightTypeface = Typeface.createFromAsset(secondLineAssets, "fonts/ProximaNova_Light.ttf");
        for (int i = 0; i <= 0; i++) {
            secondLineViews[i].setTypeface(lightTypeface, Typeface.NORMAL);
        }

        // The four subtitles take whatever typeface FontManager.applyTypeface sets, which is
        // separate from the two title faces above.
        FontManager.applyTypeface(getAssets(), this.batterySaverSubtitle);
        FontManager.applyTypeface(getAssets(), this.forceStopSubtitle);
        FontManager.applyTypeface(getAssets(), this.oneTapSubtitle);
        FontManager.applyTypeface(getAssets(), this.downloadsSubtitle);
    }

    /**
     * If the battery app is installed, its launch intent is started. Otherwise a market URI with a
     * referrer query is tried on the Play Store app, then on a second store app. If neither store
     * is present or starting one throws, the web URL is opened through
     * PackageUtils.openGooglePlay.
     */
    @OnClick(R.id.battery_saver_start_saving_button)
    public void startSaving() {
        if (PackageUtils.isPackageInstalled("com.arcapps.battery",this)) {
            startActivity(getPackageManager().getLaunchIntentForPackage("com.arcapps.battery"));
        } else {
            // Locale.ENGLISH keeps the formatting independent of the device locale. Both URLs
            // simply take the package name after "id=".
            String webUrl = String.format(Locale.ENGLISH, "http://play.google.com/store/apps/details?id=%s", "com.arcapps.battery");
            Intent storeIntent = new Intent("android.intent.action.VIEW");
            storeIntent.setData(Uri.parse(String.format(Locale.ENGLISH, "market://details?id=%s&referrer=utm_source=batterysaver", "com.arcapps.battery")));
            // NEW_TASK is needed because the intent is started from the application context rather
            // than from this activity.
            storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (PackageUtils.hasPackage(App.getInstance(), "com.android.vending")) {
                // Pinning the intent to the store package makes the market URI open in that app
                // instead of a chooser. If the start throws, the web URL is used instead.
                storeIntent.setPackage("com.android.vending");
                try {
                    App.getInstance().startActivity(storeIntent);
                } catch (Exception e) {
                    PackageUtils.openGooglePlay(webUrl, App.getInstance());
                }
            } else if (PackageUtils.hasPackage(App.getInstance(), "com.mobile.indiapp")) {
                // This is the same attempt with the second store package, reached only when the
                // Play Store package is absent.
                storeIntent.setPackage("com.mobile.indiapp");
                try {
                    App.getInstance().startActivity(storeIntent);
                } catch (Exception e) {
                    PackageUtils.openGooglePlay(webUrl, App.getInstance());
                }
            } else {
                // With neither store app present, the web link is the only route.
                PackageUtils.openGooglePlay(webUrl, App.getInstance());
            }
        }
    }
}
