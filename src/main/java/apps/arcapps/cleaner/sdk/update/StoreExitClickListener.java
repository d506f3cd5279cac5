package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

/**
 * Store button of the non-cancelable param 3 dialog when the download type is neither 0 nor 1. It
 * passes 0 to updater.handleChoice, then finishes the activity.
 */
final class StoreExitClickListener implements DialogInterface.OnClickListener {
    
    final UpdateActivity activity;
    
    StoreExitClickListener(UpdateActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 升级到google play 商店
     */
    @Override public final void onClick(DialogInterface dialog, int which) {
        activity.updater.handleChoice(0);
        activity.finish();
    }
}
