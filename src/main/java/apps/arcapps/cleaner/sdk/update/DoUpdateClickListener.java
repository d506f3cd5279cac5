package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

/**
 * Update button for param 1 or 2: passes the downloadType, 0 or 1, to the updater and closes the
 * activity.
 */
final class DoUpdateClickListener implements DialogInterface.OnClickListener {
  final UpdateActivity activity;
  final int type;

  DoUpdateClickListener(UpdateActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    activity.updater.handleChoice(this.type);
    activity.finish();
  }
}
