/*
 * Dialog button listener that dismisses the FreeAppDialogFragment it was built with, whichever
 * button was pressed.
 */
package apps.arcapps.cleaner.ui.base;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	DismissClickListener(FreeAppDialogFragment dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.dialog.dismiss();
	}

	final FreeAppDialogFragment dialog;
}
