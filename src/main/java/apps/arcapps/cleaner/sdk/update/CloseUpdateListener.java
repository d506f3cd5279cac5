package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

final class CloseUpdateListener implements DialogInterface.OnClickListener {

    final UpdateActivity activity;

    CloseUpdateListener(UpdateActivity paramUpdateActivity) {
        this.activity = paramUpdateActivity;
    }

    /**
     * Only closes the activity. The updater hears nothing of this button.
     */
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.finish();
    }
}
