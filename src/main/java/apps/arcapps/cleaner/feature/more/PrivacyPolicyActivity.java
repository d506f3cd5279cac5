/*
 * Shows the privacy policy as a web page whose URL comes from string resources. The page sits
 * under a toolbar built the same way as on the about screen, with a two-line custom title and a
 * back arrow. Everything happens in onCreate, and the activity keeps no fields.
 */
package apps.arcapps.cleaner.feature.more;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

import com.b.a.b;

/**
 * Privacy Policy Activity
 *
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.primaryColor));
        TextView tv_title = ButterKnife.findById(this, R.id.toolbar_title);
        TextView tv_title_sub = ButterKnife.findById(this, R.id.toolbar_title_sub);
        tv_title.setText(getString(R.string.privacy_policy_title1));
        tv_title_sub.setText(getString(R.string.privacy_policy_title2));
        b.a(tv_title, FontManager.getInstance(this).getProximaNovaFonts());
        b.a(tv_title_sub, FontManager.getInstance(this).getProximaNovaFonts());

        ActionBar actionBar = getSupportActionBar();
        // Unlike the about screen, this one tolerates a missing action bar and still goes on to
        // load the web page.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);
        }

        WebView webView = ButterKnife.findById(this, R.id.webView);
        webView.loadUrl(getString(R.string.privacy_policy_url));
        // Overview mode together with a wide viewport lays the page out at its declared width and
        // zooms out so that it fits the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }
}
