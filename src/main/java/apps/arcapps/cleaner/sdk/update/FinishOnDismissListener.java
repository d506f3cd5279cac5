package apps.arcapps.cleaner.sdk.update;

import android.content.DialogInterface;

/**
 * Closes the owning UpdateActivity whenever its dialog is dismissed, whether by button, cancel or
 * code; any error from finish is swallowed.
 */
final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

	final UpdateActivity activity;
	
	 FinishOnDismissListener(UpdateActivity activity) {
		 this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		try {
			activity.finish();
		} catch (Throwable e) {
		}
	}
}
