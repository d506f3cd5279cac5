/*
 * Adapts a dialog button click to PermissionDialogs.DismissCallback, ignoring which button was
 * pressed.
 */
package apps.arcapps.cleaner.feature.popup;

import android.content.DialogInterface;

final class CallbackClickListener implements DialogInterface.OnClickListener {
    final PermissionDialogs.DismissCallback callback;

    CallbackClickListener(PermissionDialogs.DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null callback, as passed by showPermissionDialog, makes the click do nothing here.
        if (this.callback != null) {
            this.callback.onAction();
        }
    }
}
