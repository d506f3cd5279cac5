package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The Class DialogUtils.
 */
public final class DialogUtils {
	
	/**
	 * Creates and shows the dialog.
	 *
	 * @param context
	 *            the context
	 * @param title
	 *            the title
	 * @param message
	 *            the message
	 * @param positiveButtonText
	 *            the positive button text
	 * @param negativeButtonText
	 *            the negative button text
	 * @param positiveListener
	 *            the positive listener
	 * @param negativeListener
	 *            the negative listener
	 * @param onKeyListener
	 *            the on key listener
	 * @param cancelable
	 *            the cancelable
	 * @return the shown alert dialog
	 */
	public static AlertDialog createDialog(Context context,
			final CharSequence title, final CharSequence message,
			final CharSequence positiveButtonText,
			final CharSequence negativeButtonText,
			final DialogInterface.OnClickListener positiveListener,
			final DialogInterface.OnClickListener negativeListener,
			final DialogInterface.OnKeyListener onKeyListener,
			final boolean cancelable) {
		// The context must be able to host a window, such as an Activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title).setMessage(message).setPositiveButton(positiveButtonText, positiveListener)
				.setNegativeButton(negativeButtonText, negativeListener).setOnKeyListener(onKeyListener)
				.setCancelable(cancelable);

		// The dialog is shown immediately, so this call must run on the UI thread.
		return builder.show();
	}

	/**
	 * Creates and shows a dialog with a single button.
	 *
	 * @param context
	 *            the context
	 * @param title
	 *            the title
	 * @param message
	 *            the message
	 * @param positiveButtonText
	 *            the positive button text
	 * @param positiveListener
	 *            the positive listener
	 * @param onKeyListener
	 *            the on key listener
	 * @param cancelable
	 *            unused; the dialog is never cancelable
	 * @return the shown alert dialog
	 */
	public static AlertDialog createSingleButtonDialog(Context context, final CharSequence title,
			final CharSequence message, final CharSequence positiveButtonText,
			final DialogInterface.OnClickListener positiveListener,
			final DialogInterface.OnKeyListener onKeyListener, final boolean cancelable) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage(message);

		builder.setTitle(title);

		// Back presses and outside touches do not dismiss the dialog. The key listener is the only
		// way to react to the back key.
		builder.setPositiveButton(positiveButtonText, positiveListener).setOnKeyListener(onKeyListener)
				.setCancelable(false);
		return builder.show();
	}
}
