/*
 * Dialog button handler that carries a choice value fixed at construction. A click forwards that
 * value to the activity's updater through handleChoice and then finishes the activity, so one
 * class can serve several buttons with different values.
 */
package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

final class UpdateChoiceListener implements DialogInterface.OnClickListener {

    final int choice;
    final UpdateActivity activity;

    UpdateChoiceListener(UpdateActivity activity, int choice) {
        this.activity = activity;
        this.choice = choice;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.updater.handleChoice(this.choice);
        this.activity.getApplicationContext();
        this.activity.finish();
    }
}
