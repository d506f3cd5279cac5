package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

/**
 * Download button beside the store button. It always passes 1 to updater.handleChoice, then finishes.
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {

  final UpdateActivity activity;

  DownloadClickListener(UpdateActivity activity) {
    this.activity = activity;
  }

  /**
   * 点击下载
   */
  @Override public final void onClick(DialogInterface dialog, int which) {
    activity.updater.handleChoice(1);
    activity.getApplicationContext();
    activity.finish();
  }
}
