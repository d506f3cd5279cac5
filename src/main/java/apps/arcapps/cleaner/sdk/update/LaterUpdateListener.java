package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

final class LaterUpdateListener implements DialogInterface.OnClickListener {

    final UpdateActivity activity;

    LaterUpdateListener(UpdateActivity paramUpdateActivity) {
        this.activity = paramUpdateActivity;
    }

    /**
     * Asks the updater to remind later before finishing.
     */
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.updater.remindLater();
        this.activity.finish();
    }
}
