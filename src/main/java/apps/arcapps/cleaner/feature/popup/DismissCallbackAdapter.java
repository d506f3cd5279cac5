/*
 * Turns a dialog dismissal into a DismissCallback.onAction call, treating a null callback as
 * no-op.
 */
package apps.arcapps.cleaner.feature.popup;

import android.content.DialogInterface;

final class DismissCallbackAdapter implements DialogInterface.OnDismissListener {
    final PermissionDialogs.DismissCallback callback;

    DismissCallbackAdapter(PermissionDialogs.DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The positive listener clears this adapter before dismissal, so it fires only on cancel,
        // back press or an outside tap.
        if (this.callback != null) {
            this.callback.onAction();
        }
    }
}
