/*
 * Dialog button listener with an empty body, so its click changes no setting itself; if the dialog
 * then closes, DialogDismissListener still runs.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.content.DialogInterface;

//实现android.content.DialogInterface.OnClickListener
final class NoOpClickListener implements DialogInterface.OnClickListener {
    final AppNotificationActivity activity;

    NoOpClickListener(AppNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
