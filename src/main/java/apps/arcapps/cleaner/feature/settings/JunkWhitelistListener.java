/*
 * Keeps the junk ignore-list summary in step with the junk whitelist. On each change it counts,
 * through the fragment, how many installed apps are in the new package set, and writes that number
 * into the summary.
 */
package apps.arcapps.cleaner.feature.settings;

import android.preference.Preference;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.whitelist.WhitelistBase;

import java.util.Collection;

final class JunkWhitelistListener implements WhitelistBase.Listener {
  final SettingsFragment fragment;

  JunkWhitelistListener(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onPackagesChanged(Collection<String> packages) {
    Preference preference = this.fragment.findPreference("pref_ignore_list_junk");
    // Packages in the set that match no installed app add nothing to this count.
    int ignoredCount = this.fragment.countIgnoredItems(packages);
    preference.setSummary(this.fragment.getString(R.string.setting_sub_title_ignore_list, new Object[]{Integer.valueOf(ignoredCount)}));
  }
}
