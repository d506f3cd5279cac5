/*
 * Lets a tap on the checkbox's label toggle the checkbox of the APK-clean dialog.
 */
package apps.arcapps.cleaner.feature.popup;

import android.view.View;

final class ToggleCheckBoxListener implements View.OnClickListener {
    final ApkCleanAfterInstallActivityDialog dialog;

    ToggleCheckBoxListener(ApkCleanAfterInstallActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // toggle() changes the checked state, which triggers the checkbox's change listener just
        // like a direct tap.
        this.dialog.dontAskAgain.toggle();
    }
}
