/*
 * Runs on every dismissal of the access dialog and turns quiet mode off through
 * setQuietModeEnabled, which resets both the stored flag and the switch.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final AppNotificationActivity activity;

    DialogDismissListener(AppNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.setQuietModeEnabled(false);
    }
}
