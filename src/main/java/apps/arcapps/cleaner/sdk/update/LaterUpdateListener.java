/*
 * Dialog button handler that calls remindLater on the activity's updater and then finishes the
 * activity. The updater call comes before finish is requested.
 */
package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

final class LaterUpdateListener implements DialogInterface.OnClickListener {

    final UpdateActivity activity;

    LaterUpdateListener(UpdateActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.updater.remindLater();
        this.activity.finish();
    }
}
