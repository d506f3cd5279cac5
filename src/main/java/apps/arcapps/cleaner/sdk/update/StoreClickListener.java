package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

/**
 * Store button of the cancelable param 1 or 2 dialog. It always passes 0 to updater.handleChoice.
 */
final class StoreClickListener implements DialogInterface.OnClickListener {

  final UpdateActivity activity;

  StoreClickListener(UpdateActivity activity) {
    this.activity = activity;
  }

  /**
   * 升级到google play 商店
   */
  @Override public final void onClick(DialogInterface dialog, int which) {
    activity.updater.handleChoice(0);
    activity.getApplicationContext();
    activity.finish();
  }
}
