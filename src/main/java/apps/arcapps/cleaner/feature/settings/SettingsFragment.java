/*
 * Builds the settings screen from a preference XML, using the "clean_us" preferences file, and
 * attaches a handler to each entry that needs one. onCreate also fills the choices for junk
 * reminder frequency and temperature unit. It switches off the storage-dependent switches when
 * storage permission is missing and shows how many installed apps are on each ignore list. The
 * whitelist listeners are added when the view is created and removed when it is destroyed, so the
 * ignore-list counts refresh only while the view exists. Permission results for the two storage
 * switches are handled here, and a static helper schedules the repeating junk check.
 */
package apps.arcapps.cleaner.feature.settings;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.data.repo.AppListController;
import apps.arcapps.cleaner.feature.popup.PermissionDialogs;
import apps.arcapps.cleaner.feature.whitelist.JunkWhitelist;
import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;
import apps.arcapps.cleaner.feature.whitelist.WhitelistBase;
import apps.arcapps.cleaner.localization.LocaleHelper;
import apps.arcapps.cleaner.localization.SupportedLanguage;
import apps.arcapps.cleaner.service.JunkCleanerNotificationService;
import apps.arcapps.cleaner.utils.Permissions;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SettingsFragment extends PreferenceFragment {
  private MemoryWhitelist apkWhitelistManager;
  /**
   * Created together with the fragment but registered only in onViewCreated.
   */
  private WhitelistBase.Listener apkWhitelistListener = new IgnoreListListener(this);
  private JunkWhitelist junkWhitelistManager;
  private WhitelistBase.Listener junkWhitelistListener = new JunkWhitelistListener(this);
  /**
   * Holds the installed user and preinstalled apps, loaded in onCreate; countIgnoredItems walks
   * this list, so it must be set before any count is taken, as the order in onCreate ensures.
   */
  private List<AppInfo> ignoredItems;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must come before addPreferencesFromResource so that the screen reads from and writes to
    // the "clean_us" file.
    getPreferenceManager().setSharedPreferencesName("clean_us");
    // Makes sure a temperature unit is stored before the preference screen is built.
    initTemperatureUnit();
    addPreferencesFromResource(R.xml.preferences_b);
    ((SwitchPreference) findPreference("pref_key_low_memory_reminder")).setOnPreferenceChangeListener(new LowMemoryReminderListener(this));
    SwitchPreference switchPreference = (SwitchPreference) findPreference("pref_key_apk_clean_prompt");
    // Without storage permission, the APK clean prompt switch is turned off, whatever was saved
    // before.
    if (!Permissions.hasStoragePermission(getActivity())) {
      switchPreference.setChecked(false);
    }
    switchPreference.setOnPreferenceChangeListener(new StoragePermissionListener(this));
    SwitchPreference junkReminderSwitch = (SwitchPreference) findPreference("pref_key_junk_reminder");
    // The same check applies to the junk reminder, which also cancels any scheduled junk check so
    // no reminder fires while permission is missing.
    if (!Permissions.hasStoragePermission(getActivity())) {
      junkReminderSwitch.setChecked(false);
      JunkCleanerNotificationService.cancelCheck(getActivity().getApplicationContext());
    }
    junkReminderSwitch.setOnPreferenceChangeListener(new NotificationToggleListener(this));
    Activity activity = getActivity();
    // When the fragment is detached, getActivity is null, and then the frequency list keeps its
    // XML entries and gets no change listener.
    if (activity != null) {
      Resources resources = activity.getResources();
      ListPreference listPreference = (ListPreference) findPreference("pref_key_junk_reminder_day_frequency");
      // There are four choices: every 1, 3, 5 or 7 days. Labels and stored values match by index,
      // so picking the third entry stores "5".
      listPreference.setEntries(new CharSequence[]{resources.getString(R.string.every_n_days, new Object[]{Integer.valueOf(1)}), resources.getString(R.string.every_n_days, new Object[]{Integer.valueOf(3)}), resources.getString(R.string.every_n_days, new Object[]{Integer.valueOf(5)}), resources.getString(R.string.every_n_days, new Object[]{Integer.valueOf(7)})});
      listPreference.setEntryValues(new CharSequence[]{Integer.toString(1), Integer.toString(3), Integer.toString(5), Integer.toString(7)});
      listPreference.setOnPreferenceChangeListener(new RefreshIntervalListener(this));
    }
    findPreference("pref_key_toggle_widget").setOnPreferenceChangeListener(new NotificationWidgetToggleListener(this));
    findPreference("pref_gameboost_shortcut").setOnPreferenceClickListener(new GameBoostShortcutClickListener(this));
    Activity hostActivity = getActivity();
    // A second check on the host; the temperature list gets Celsius and Fahrenheit labels that
    // match its values by index.
    if (hostActivity != null) {
      Resources hostResources = hostActivity.getResources();
      ListPreference temperatureUnitPreference = (ListPreference) findPreference("pref_key_temperature_unit");
      temperatureUnitPreference.setEntries(new CharSequence[]{hostResources.getString(R.string.pref_value_temperature_unit_c), hostResources.getString(R.string.pref_value_temperature_unit_f)});
      // The stored values are the unit codes "0" and "32", the same strings initTemperatureUnit
      // writes.
      temperatureUnitPreference.setEntryValues(new CharSequence[]{TemperatureUnit.CELSIUS.getCode(), TemperatureUnit.FAHRENHEIT.getCode()});
    }
    this.apkWhitelistManager = MemoryWhitelist.getInstance(getActivity());
    this.junkWhitelistManager = JunkWhitelist.getInstance(getActivity());
    this.ignoredItems = AppListController.getInstance(getActivity()).getUserAndPreinstalledApps();
    Preference memoryIgnorePreference = findPreference("pref_ignore_list");
    // The summary counts only installed apps on the memory whitelist; for example, if 3 of the
    // whitelisted packages are installed, it shows 3 even when more are listed.
    memoryIgnorePreference.setSummary(getString(R.string.setting_sub_title_ignore_list, new Object[]{Integer.valueOf(countIgnoredItems(this.apkWhitelistManager.getPackages()))}));
    memoryIgnorePreference.setOnPreferenceClickListener(new MemoryIgnoreClickListener(this));
    Preference junkIgnorePreference = findPreference("pref_ignore_list_junk");
    // The junk list's summary is computed the same way, and JunkWhitelistListener later refreshes
    // it.
    junkIgnorePreference.setSummary(getString(R.string.setting_sub_title_ignore_list, new Object[]{Integer.valueOf(countIgnoredItems(this.junkWhitelistManager.getPackages()))}));
    junkIgnorePreference.setOnPreferenceClickListener(new JunkIgnoreClickListener(this));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Added here and removed in onDestroyView, so whitelist changes update the summaries only
    // while the view exists and the listeners do not outlive it.
    this.apkWhitelistManager.addListener(this.apkWhitelistListener);
    this.junkWhitelistManager.addListener(this.junkWhitelistListener);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    this.apkWhitelistManager.removeListener(this.apkWhitelistListener);
    this.junkWhitelistManager.removeListener(this.junkWhitelistListener);
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    boolean granted = true;
    SwitchPreference switchPreference;
    switch (requestCode) {
      // Code 88 is for the junk reminder switch. An empty result, as when the request is
      // cancelled, or a denial turns the switch off and shows the storage permission dialog. A
      // grant turns it on and reschedules the check.
      case 88:
        switchPreference = (SwitchPreference) findPreference("pref_key_junk_reminder");
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          switchPreference.setChecked(false);
          PermissionDialogs.showPermissionDialog(getActivity(), getActivity().getWindowManager(), getResources().getString(R.string.permission_storage));
          return;
        }
        switchPreference.setChecked(true);
        // Rescheduling uses the stored frequency, so granting permission brings back the chosen
        // interval.
        rescheduleJunkReminder(getActivity().getApplicationContext());
        return;
      // Code 90 is for the APK clean prompt switch. Its checked state follows the result, and a
      // denial shows the same dialog; a grant schedules nothing.
      case 90:
        switchPreference = (SwitchPreference) findPreference("pref_key_apk_clean_prompt");
        if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
          granted = false;
        }
        switchPreference.setChecked(granted);
        if (!granted) {
          PermissionDialogs.showPermissionDialog(getActivity(), getActivity().getWindowManager(), getResources().getString(R.string.permission_storage));
          return;
        }
        return;
      // Any other request code is ignored.
      default:
        return;
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    if (view != null) {
      // Paints the preference list's root view white; a null view is returned unchanged.
      view.setBackgroundColor(getResources().getColor(R.color.white_pure));
    }
    return view;
  }

  void rescheduleJunkReminder(Context context) {
    // Reads the stored frequency as text and parses it, using "3" when nothing is stored, so the
    // check repeats every 3 days by default; a stored value that is not a number makes
    // Integer.valueOf throw NumberFormatException.
    scheduleJunkReminder(context, Integer.valueOf(GlobalPreferences.INSTANCE.getString("pref_key_junk_reminder_day_frequency", "3")).intValue());
  }

  static void scheduleJunkReminder(Context context, int days) {
    // Converts days to milliseconds; for example, 7 days becomes 604800000 ms.
    JunkCleanerNotificationService.scheduleRepeatingCheck(context, TimeUnit.DAYS.toMillis(days));
  }

  // Picks a default unit from the current language when none has been stored yet
  public static void initTemperatureUnit() {
    String unit = GlobalPreferences.INSTANCE.getString("pref_key_temperature_unit", null);
    if (unit == null) {
      // English selects Fahrenheit ("32") and every other language Celsius ("0"). The choice is
      // saved, so later calls keep it even after the language changes.
      unit = LocaleHelper.getCurrentLanguage() == SupportedLanguage.ENGLISH ? TemperatureUnit.FAHRENHEIT.getCode() : TemperatureUnit.CELSIUS.getCode();
      GlobalPreferences.INSTANCE.putString("pref_key_temperature_unit", unit);
    }
  }

  // Counts the installed apps whose package name is in the given collection
  int countIgnoredItems(Collection<String> packages) {
    int count = 0;
    for (AppInfo appInfo : this.ignoredItems) {
      // Each installed app adds at most one, so whitelist entries for apps that are not installed
      // add nothing; for example, a whitelist of a, b and x with only a and b installed gives 2.
      count = packages.contains(appInfo.getPackageName()) ? count + 1 : count;
    }
    return count;
  }
}
