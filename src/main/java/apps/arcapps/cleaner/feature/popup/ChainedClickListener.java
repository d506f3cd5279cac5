/*
 * Positive-button listener for AccessDialogs. It runs the caller's listener, opens the destination
 * screen and shows the tutorial toast.
 */
package apps.arcapps.cleaner.feature.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

final class ChainedClickListener implements DialogInterface.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final Activity activity;
    final Intent destination;
    final String page;
    final String permissionRequested;

    ChainedClickListener(DialogInterface.OnClickListener listener, Activity activity, Intent destination, String page, String permissionRequested) {
        this.listener = listener;
        this.activity = activity;
        this.destination = destination;
        this.page = page;
        this.permissionRequested = permissionRequested;
    }

    /**
     * The caller's listener runs first, and it must not be null. The dismiss listener is cleared
     * last so that the dismissal following this positive tap does not also report the dismiss to
     * the caller.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.listener.onClick(dialog, which);
        this.activity.startActivity(this.destination);
        AccessDialogs.showAccessTutorial(this.activity, this.page, this.permissionRequested);
        ((AlertDialog) dialog).setOnDismissListener(null);
    }
}
