package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

final class CancelUpdateListener implements DialogInterface.OnClickListener {

    final UpdateActivity activity;

    CancelUpdateListener(UpdateActivity paramUpdateActivity) {
        this.activity = paramUpdateActivity;
    }

    /**
     * Finishes without reporting any choice to the updater.
     */
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.finish();
    }
}
