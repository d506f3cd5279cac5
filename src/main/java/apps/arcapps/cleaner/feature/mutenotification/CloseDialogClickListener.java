/*
 * Dialog button listener that turns quiet mode off through the activity, which stores the flag and
 * redraws its views. The button index is ignored.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final AppNotificationActivity activity;

    CloseDialogClickListener(AppNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setQuietModeEnabled(false);
    }
}
