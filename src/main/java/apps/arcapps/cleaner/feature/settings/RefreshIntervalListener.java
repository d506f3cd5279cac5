package apps.arcapps.cleaner.feature.settings;

import android.app.Activity;
import android.preference.Preference;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

final class RefreshIntervalListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    RefreshIntervalListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean accepted;
        Activity activity = this.fragment.getActivity();
        // With no activity the change is rejected and nothing is rescheduled.
        if (activity == null) {
            accepted = false;
        } else {
            // A list preference hands over its value as a string. A non-numeric value throws
            // NumberFormatException here. The check is scheduled only while the reminder is on.
            if (GlobalPreferences.INSTANCE.getBoolean("pref_key_junk_reminder", true)) {
                this.fragment.scheduleJunkReminder(activity.getApplicationContext(), Integer.valueOf((String) newValue));
            }
            accepted = true;
        }
        return accepted;
    }
}
