package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

final class SkipUpdateListener implements DialogInterface.OnClickListener {

    final UpdateActivity activity;

    SkipUpdateListener(UpdateActivity paramUpdateActivity) {
        this.activity = paramUpdateActivity;
    }

    /**
     * Passes choice 1 to the updater, then closes the activity.
     */
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.updater.handleChoice(1);
        this.activity.finish();
    }
}
