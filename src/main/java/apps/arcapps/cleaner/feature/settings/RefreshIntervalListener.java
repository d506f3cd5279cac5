package apps.arcapps.cleaner.feature.settings;

import android.app.Activity;
import android.preference.Preference;

final class RefreshIntervalListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    RefreshIntervalListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        boolean z;
        Activity activity = this.fragment.getActivity();
        // With no activity the change is rejected and nothing is rescheduled.
        if (activity == null) {
            z = false;
        } else {
            // A list preference hands over its value as a string. A non-numeric value throws
            // NumberFormatException here.
            this.fragment.scheduleJunkReminder(activity.getApplicationContext(), Integer.valueOf((String) obj));
            z = true;
        }
        return z;
    }
}
