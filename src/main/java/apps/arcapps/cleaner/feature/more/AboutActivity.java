/*
 * Shows the about screen: a toolbar carrying a two-line custom title and a back arrow in place of
 * the default action bar title, with a SimpleAboutFragment placed in the about container below it.
 * Other screens open it through start, which needs only a Context. All setup happens in onCreate,
 * and the fragment is added only when there is no saved state.
 */
package apps.arcapps.cleaner.feature.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

import com.b.a.b;

public class AboutActivity extends BaseActivity {

    /**
     * Start Activity
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        // The toolbar has to become the support action bar first; only then does
        // getSupportActionBar further down return it instead of null.
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.primaryColor));
        TextView tv_title = ButterKnife.findById(this, R.id.toolbar_title);
        TextView tv_title_sub = ButterKnife.findById(this, R.id.toolbar_title_sub);
        tv_title.setText(getString(R.string.about_toolbar_title1));
        tv_title_sub.setText(getString(R.string.about_toolbar_title2));
        b.a(tv_title, FontManager.getInstance(this).getProximaNovaFonts());
        b.a(tv_title_sub, FontManager.getInstance(this).getProximaNovaFonts());
        ActionBar actionBar = getSupportActionBar();
        // The default title is hidden because the two custom TextViews already show the title, and
        // both would otherwise be drawn in the toolbar.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);
        
        // After a recreation the fragment manager restores the fragment it already holds, so this
        // check keeps that instance instead of replacing it with a new one.
        if (savedInstanceState == null) {
            SimpleAboutFragment aboutFragment = new SimpleAboutFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.about_container, aboutFragment);
            transaction.commit();
        }
    }
}
