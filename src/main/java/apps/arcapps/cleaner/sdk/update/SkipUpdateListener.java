/*
 * Dialog button handler that passes the fixed choice value 1 to the activity's updater through
 * handleChoice and then finishes the activity.
 */
package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

final class SkipUpdateListener implements DialogInterface.OnClickListener {

    final UpdateActivity activity;

    SkipUpdateListener(UpdateActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.updater.handleChoice(1);
        this.activity.finish();
    }
}
