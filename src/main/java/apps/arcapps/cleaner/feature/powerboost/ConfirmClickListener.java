package apps.arcapps.cleaner.feature.powerboost;

import android.content.DialogInterface;

/**
 * Permit button of the write-settings dialog: the settings screen is opened by the dialog itself; this
 * closes the dialog.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final PowerBoostActivity activity;

    ConfirmClickListener(PowerBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
