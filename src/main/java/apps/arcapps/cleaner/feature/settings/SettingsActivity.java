/*
 * Hosts the settings screen. start opens it from any context. onCreate sets up a toolbar with two
 * title lines, a back arrow and custom fonts, then puts a new settings fragment into the root
 * layout.
 */
package apps.arcapps.cleaner.feature.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

public class SettingsActivity extends BaseActivity {
  public static void start(Context context) {
    // Uses an explicit intent naming this class, with no extras.
    context.startActivity(new Intent(context, SettingsActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
    setSupportActionBar(toolbar);
    // The toolbar colour is set in code, overriding any background given in the layout.
    toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.primaryColor));
    TextView titleView = ButterKnife.findById(this, R.id.toolbar_title);
    TextView subtitleView = ButterKnife.findById(this, R.id.toolbar_title_sub);
    titleView.setText(getString(R.string.toolbar_title_app_setting_1));
    subtitleView.setText(getString(R.string.toolbar_title_app_setting_2));
    // A zero radius and a transparent colour remove any text shadow these title views would
    // otherwise draw.
    titleView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
    subtitleView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
    com.b.a.b.a(titleView, FontManager.getInstance(this).getProximaNovaFonts());
    com.b.a.b.a(subtitleView, FontManager.getInstance(this).getProximaNovaFonts());
    ActionBar supportActionBar = getSupportActionBar();
    // The built-in title is hidden, and the toolbar's custom title views show the text instead.
    supportActionBar.setDisplayShowTitleEnabled(false);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    supportActionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);
    // A new fragment is placed every time onCreate runs, including after the activity is
    // recreated, when replace removes the one the system restored.
    getFragmentManager().beginTransaction().replace(R.id.root_layout, new SettingsFragment()).commit();
  }
}
