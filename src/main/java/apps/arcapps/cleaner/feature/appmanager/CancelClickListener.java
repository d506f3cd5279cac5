/*
 * Dismisses the install/clean dialog when the cancel button is clicked; no listener is told.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ApkInstallCleanDialog dialog;

    CancelClickListener(ApkInstallCleanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
