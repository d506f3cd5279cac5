package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

/**
 * The ignore button for param 1 or 2. It calls updater.ignoreVersion() and closes the activity.
 */
final class ExitClickListener implements DialogInterface.OnClickListener {

  final UpdateActivity activity;

  ExitClickListener(UpdateActivity activity) {
    this.activity = activity;
  }

  /**
   * 取消下载升级
   */
  @Override public final void onClick(DialogInterface dialog, int which) {
    activity.updater.ignoreVersion();
    activity.getApplicationContext();
    activity.finish();
  }
}
