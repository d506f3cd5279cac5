/*
 * Positive-button listener for the permission dialog: it opens the app's settings page, then shows
 * the tutorial toast over it.
 */
package apps.arcapps.cleaner.feature.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

final class PermissionOkListener implements DialogInterface.OnClickListener {
    final Context context;
    final WindowManager manager;
    final String message;

    PermissionOkListener(Context context, WindowManager manager, String message) {
        this.context = context;
        this.manager = manager;
        this.message = message;
    }

    /**
     * Settings are opened before the toast so the toast appears over the settings page. The
     * dismiss listener is then removed so the dismissal caused by this tap does not call the
     * DismissCallback.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionDialogs.openAppDetailsSettings(this.context);
        PermissionDialogs.showPermissionTutorial(this.context, this.manager, this.message);
        ((AlertDialog) dialog).setOnDismissListener(null);
    }
}
