/*
 * Starts or stops the notification widget service to follow its switch, building the service
 * intent from the fragment's activity. The change is accepted only while the fragment is attached
 * to an activity.
 */
package apps.arcapps.cleaner.feature.settings;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import apps.arcapps.cleaner.service.NotificationWidgetService;

final class NotificationWidgetToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    NotificationWidgetToggleListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean accepted;
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            accepted = false;
        } else {
            // The same kind of intent is built for both directions, so stopService addresses the
            // service that startService began.
            Intent serviceIntent = NotificationWidgetService.createServiceIntent(activity);
            if (((Boolean) newValue).booleanValue()) {
                activity.startService(serviceIntent);
            } else {
                activity.stopService(serviceIntent);
            }
            accepted = true;
        }
        return accepted;
    }
}
