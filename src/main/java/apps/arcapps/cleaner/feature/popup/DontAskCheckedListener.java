/*
 * Persists the state of the "don't ask again" checkbox into a global preference that controls the
 * APK-clean prompt.
 */
package apps.arcapps.cleaner.feature.popup;

import android.widget.CompoundButton;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

final class DontAskCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ApkCleanAfterInstallActivityDialog dialog;

    DontAskCheckedListener(ApkCleanAfterInstallActivityDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The flag is stored inverted: true means the prompt stays enabled. Every change is written,
     * so unchecking the box turns the prompt back on.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Checked "don't ask again" disables the prompt.
        GlobalPreferences.INSTANCE.putBoolean("pref_key_apk_clean_prompt", !isChecked);
    }
}
