package apps.arcapps.cleaner.feature.powerboost;

import android.content.DialogInterface;

/**
 * The write-settings dialog went away without the settings screen: the boost button stays usable.
 */
final class ResultDismissListener implements DialogInterface.OnDismissListener {
    final PowerBoostActivity activity;

    ResultDismissListener(PowerBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.actionRevealButton.setClickable(true);
    }
}
