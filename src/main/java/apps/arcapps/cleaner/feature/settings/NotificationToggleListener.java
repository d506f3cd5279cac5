/*
 * Handles the junk notification switch. Turning it on asks for storage write permission if that is
 * missing on API 23 and up, and otherwise reschedules the junk reminder at once. Turning it off
 * cancels the scheduled check. Both directions are accepted whenever the fragment is attached.
 */
package apps.arcapps.cleaner.feature.settings;

import android.app.Activity;
import android.os.Build;
import android.preference.Preference;

import apps.arcapps.cleaner.service.JunkCleanerNotificationService;
import apps.arcapps.cleaner.utils.Permissions;

final class NotificationToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    NotificationToggleListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean accepted;
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            accepted = false;
        } else if (((Boolean) newValue).booleanValue()) {
            // Below API 23 the request branch is never taken, so the reminder is rescheduled
            // directly whatever the permission check returns.
            if (!Permissions.hasStoragePermission(this.fragment.getActivity()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 88 lets the fragment's permission result handling tell this request
                // apart. The switch is still accepted, so it shows on while the request is
                // pending.
                this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 88);
            } else {
                this.fragment.rescheduleJunkReminder(activity.getApplicationContext());
            }
            return true;
        } else {
            JunkCleanerNotificationService.cancelCheck(activity.getApplicationContext());
            accepted = true;
        }
        return accepted;
    }
}
