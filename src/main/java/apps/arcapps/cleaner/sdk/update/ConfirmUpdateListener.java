/*
 * Dialog button handler that calls UpdateAgent.checkUpdate2 and, unlike the other update listeners
 * here, does not finish the activity. The stored activity is not read in onClick.
 */
package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.update.UpdateAgent;

final class ConfirmUpdateListener implements DialogInterface.OnClickListener {

    final UpdateActivity activity;

    ConfirmUpdateListener(UpdateActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UpdateAgent.checkUpdate2();
    }
}
