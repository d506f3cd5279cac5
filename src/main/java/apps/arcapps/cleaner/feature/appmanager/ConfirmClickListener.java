/*
 * Runs the dialog's action listener and then dismisses the dialog; when no listener is set, the
 * click does nothing and the dialog stays open.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final ApkInstallCleanDialog dialog;

    ConfirmClickListener(ApkInstallCleanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.actionListener != null) {
            this.dialog.actionListener.onAction();
            this.dialog.dismiss();
        }
    }
}
