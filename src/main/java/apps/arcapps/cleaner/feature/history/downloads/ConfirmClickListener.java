/*
 * Confirm-button handler: passes the dialog's file path to its action listener, then dismisses the
 * dialog.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final FileInstallCleanDialog dialog;

    ConfirmClickListener(FileInstallCleanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Without a listener the click does nothing and the dialog stays open.
        if (dialog.actionListener != null) {
            dialog.actionListener.onConfirm(dialog.filePath);
            dialog.dismiss();
        }
    }
}
