/*
 * Dialog button handler that closes the owning UpdateActivity by calling finish on it. The dialog
 * and the button index passed in are not used.
 */
package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

final class CancelUpdateListener implements DialogInterface.OnClickListener {

    final UpdateActivity activity;

    CancelUpdateListener(UpdateActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
