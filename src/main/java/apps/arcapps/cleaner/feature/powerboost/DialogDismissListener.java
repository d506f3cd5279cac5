/*
 * Makes the boost button clickable again whenever the dialog it is set on is dismissed.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.content.DialogInterface;

/**
 * The accessibility dialog went away without the settings screen: the boost button stays usable.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final PowerBoostActivity activity;

    DialogDismissListener(PowerBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // onDismiss fires for cancel and dismiss alike, so every way of closing the dialog
        // restores the button.
        activity.actionRevealButton.setClickable(true);
    }
}
