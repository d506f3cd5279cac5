/*
 * Shows the language picker. onCreate fills the list with every supported language, marks the
 * current one, and sets up the toolbar titles, back arrow and fonts. When a language is picked,
 * the activity saves its name, applies its locale to the app resources, stops or restarts the
 * notification widget service depending on the widget setting, and closes.
 */
package apps.arcapps.cleaner.feature.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.localization.LocaleHelper;
import apps.arcapps.cleaner.localization.SupportedLanguage;
import apps.arcapps.cleaner.service.NotificationWidgetService;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;

public class LanguageControlActivity extends BaseActivity implements LanguageAdapter.LanguageSelectionListener {
  @BindView(R.id.language_control_recycler_view)
  RecyclerView recyclerView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_language_control);
    ButterKnife.bind(this);
    // Arrays.asList over values() gives the adapter the enum's declared order, and the current
    // language decides which row starts checked.
    LanguageAdapter languageAdapter = new LanguageAdapter(Arrays.asList(SupportedLanguage.values()), LocaleHelper.getCurrentLanguage(), this);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.recyclerView.setAdapter(languageAdapter);
    // Fixed size fits here, because nothing adds rows to or removes rows from the list after
    // creation.
    this.recyclerView.setHasFixedSize(true);
    Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.primaryColor));
    TextView titleView = ButterKnife.findById(this, R.id.toolbar_title);
    TextView subtitleView = ButterKnife.findById(this, R.id.toolbar_title_sub);
    titleView.setText(getString(R.string.language_toolbar_title1));
    subtitleView.setText(getString(R.string.language_toolbar_title2));
    com.b.a.b.a(titleView, FontManager.getInstance(this).getProximaNovaFonts());
    com.b.a.b.a(subtitleView, FontManager.getInstance(this).getProximaNovaFonts());
    ActionBar supportActionBar = getSupportActionBar();
    // The built-in action bar title is hidden because the toolbar's own title views show the text.
    supportActionBar.setDisplayShowTitleEnabled(false);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    supportActionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);
  }

  @Override
  public final void onLanguageSelected(SupportedLanguage supportedLanguage) {
    // The enum constant's name is what gets saved, so renaming a SupportedLanguage constant would
    // no longer match values saved earlier.
    GlobalPreferences.INSTANCE.putString("pref_key_supported_language", supportedLanguage.name());
    // The locale is applied before the service work below, so a restarted widget service starts
    // after the change.
    LocaleHelper.applyLocale(getResources(), supportedLanguage.getLocale());
    Intent serviceIntent = NotificationWidgetService.createServiceIntent(this);
    // Restart the widget service so it picks up the new language
    if (GlobalPreferences.INSTANCE.getBoolean("pref_key_toggle_widget", false)) {
      // Stopping and then starting creates the service again. When the widget is switched off the
      // service is only stopped, so changing the language never starts it.
      stopService(serviceIntent);
      startService(serviceIntent);
    } else {
      stopService(serviceIntent);
    }
    // Closes the picker right after the first choice.
    finish();
  }
}
