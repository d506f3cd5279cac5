/*
 * Updates the ignore-list preference summary whenever the whitelist reports a change. The fragment
 * counts the ignored items in the new package collection, and that count is formatted into the
 * summary string.
 */
package apps.arcapps.cleaner.feature.settings;

import android.preference.Preference;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.whitelist.WhitelistBase;

import java.util.Collection;

final class IgnoreListListener implements WhitelistBase.Listener {
    final SettingsFragment fragment;

    IgnoreListListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onPackagesChanged(Collection<String> packages) {
        Preference preference = this.fragment.findPreference("pref_ignore_list");
        // The number comes from the fragment's count, not from the collection's size.
        int ignoredCount = this.fragment.countIgnoredItems(packages);
        preference.setSummary(this.fragment.getString(R.string.setting_sub_title_ignore_list, new Object[]{Integer.valueOf(ignoredCount)}));
    }
}
