/*
 * Asks for storage write permission when its switch is turned on under API 23 or later and the
 * permission is not yet held. It returns true in every case, so the switch takes the new value
 * before the user answers.
 */
package apps.arcapps.cleaner.feature.settings;

import android.os.Build;
import android.preference.Preference;

import apps.arcapps.cleaner.utils.Permissions;

final class StoragePermissionListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    StoragePermissionListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (((Boolean) newValue).booleanValue() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Permissions.hasStoragePermission(this.fragment.getActivity())) {
            // Request code 90 distinguishes this request from code 88 used by the notification
            // switch.
            this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 90);
        }
        return true;
    }
}
