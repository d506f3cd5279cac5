/*
 * Handles the dialog's cancel button by cancelling the dialog; the activity passed in is not kept.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.content.DialogInterface;

/**
 * Cancel button of the accessibility dialog: closes it without starting the boost; the boost button
 * can be tapped again.
 */
final class CancelButtonListener implements DialogInterface.OnClickListener {
    CancelButtonListener(PowerBoostActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel also ends in a dismiss, so any dismiss listener on the dialog, such as
        // DialogDismissListener, runs too.
        dialog.cancel();
    }
}
