package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

/**
 * Download button for param 3: passes 1 (download) to the updater and closes the activity.
 */
final class DownloadExitClickListener implements DialogInterface.OnClickListener {
  final UpdateActivity activity;

  DownloadExitClickListener(UpdateActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    activity.updater.handleChoice(1);
    activity.finish();
  }
}
