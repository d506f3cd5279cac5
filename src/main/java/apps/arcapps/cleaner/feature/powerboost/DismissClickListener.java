package apps.arcapps.cleaner.feature.powerboost;

import android.content.DialogInterface;

/**
 * Cancel button of the write-settings dialog: closes it without starting the boost; the boost button
 * can be tapped again.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
    final PowerBoostActivity activity;

    DismissClickListener(PowerBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
