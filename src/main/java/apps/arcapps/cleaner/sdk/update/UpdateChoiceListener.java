package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

final class UpdateChoiceListener implements DialogInterface.OnClickListener {

    final int choice;
    final UpdateActivity activity;

    UpdateChoiceListener(UpdateActivity paramUpdateActivity, int paramInt) {
        this.activity = paramUpdateActivity;
        this.choice = paramInt;
    }

    /**
     * Reports the choice fixed at construction, then finishes. The application context fetched in
     * between is discarded.
     */
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.updater.handleChoice(this.choice);
        this.activity.getApplicationContext();
        this.activity.finish();
    }
}
