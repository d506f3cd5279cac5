/*
 * Opens the junk ignore-list screen when its preference is tapped, using the fragment's activity
 * to launch it. The click counts as handled only while the fragment is attached to an activity.
 */
package apps.arcapps.cleaner.feature.settings;

import android.app.Activity;
import android.preference.Preference;

import apps.arcapps.cleaner.feature.whitelist.ui.JunkIgnoreActivity;

final class JunkIgnoreClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    JunkIgnoreClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        boolean handled;
        Activity activity = this.fragment.getActivity();
        // A detached fragment has no activity, so nothing starts and false is returned.
        if (activity == null) {
            handled = false;
        } else {
            JunkIgnoreActivity.start(activity);
            handled = true;
        }
        return handled;
    }
}
