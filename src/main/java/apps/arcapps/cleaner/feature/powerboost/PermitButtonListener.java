/*
 * Handles the dialog's permit button by dismissing the dialog; the activity argument is not
 * stored.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.content.DialogInterface;

/**
 * Permit button of the accessibility dialog: the settings screen is opened by the dialog itself; this
 * closes the dialog.
 */
final class PermitButtonListener implements DialogInterface.OnClickListener {
    PermitButtonListener(PowerBoostActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing the dialog triggers its dismiss listener, if one is set.
        dialog.dismiss();
    }
}
