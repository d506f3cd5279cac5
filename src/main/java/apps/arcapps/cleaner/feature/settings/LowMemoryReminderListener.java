/*
 * Reacts to the low-memory reminder switch by storing the new on/off state in the global
 * preferences and then scheduling or cancelling the reminder to match. The change is accepted only
 * while the fragment has an activity.
 */
package apps.arcapps.cleaner.feature.settings;

import android.preference.Preference;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.service.LowMemoryReminder;

final class LowMemoryReminderListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    LowMemoryReminderListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean accepted;
        if (this.fragment.getActivity() == null) {
            // Returning false makes the preference reject the change, so the switch keeps its old
            // state.
            accepted = false;
        } else {
            // newValue must be a Boolean. The stored flag and the reminder always change together:
            // true goes with schedule and false goes with cancel.
            if (((Boolean) newValue).booleanValue()) {
                GlobalPreferences.INSTANCE.putBoolean("pref_key_low_memory_reminder", true);
                LowMemoryReminder.schedule();
            } else {
                GlobalPreferences.INSTANCE.putBoolean("pref_key_low_memory_reminder", false);
                LowMemoryReminder.cancel();
            }
            accepted = true;
        }
        return accepted;
    }
}
