/*
 * Closes the APK-clean dialog activity without deleting anything.
 */
package apps.arcapps.cleaner.feature.popup;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ApkCleanAfterInstallActivityDialog dialog;

    CancelClickListener(ApkCleanAfterInstallActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Finishing the activity is the whole cancel action; no preference or file is touched.
        this.dialog.finish();
    }
}
