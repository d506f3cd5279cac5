/*
 * Click listener that dismisses its dialog; the dialog uses one instance for both its cancel and
 * OK buttons.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final FileInstallCleanDialog dialog;

    CancelClickListener(FileInstallCleanDialog fileInstallCleanDlg) {
        this.dialog = fileInstallCleanDlg;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
