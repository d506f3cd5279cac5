package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

/**
 * Passes the downloadType chosen in showDialogForState, 0 or 1, to updater.handleChoice, then closes the
 * activity.
 */
final class UpdateTypeClickListener implements DialogInterface.OnClickListener {

  final UpdateActivity activity;

  final int type;

  UpdateTypeClickListener(UpdateActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }

  /**
   * 点击下载升级
   */
  @Override public final void onClick(DialogInterface dialog, int which) {
    activity.updater.handleChoice(this.type);
    activity.finish();
  }
}
