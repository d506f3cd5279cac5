package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

final class ExitUpdateListener implements DialogInterface.OnClickListener {

    final UpdateActivity activity;

    ExitUpdateListener(UpdateActivity paramUpdateActivity) {
        this.activity = paramUpdateActivity;
    }

    /**
     * Finishes the activity only. No choice is passed to the updater.
     */
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.finish();
    }
}
