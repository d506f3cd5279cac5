package apps.arcapps.cleaner.ui.base;

import android.support.v4.app.DialogFragment;

/**
 * The dialog fragment that DismissClickListener closes; dismiss() is the only member its caller
 * uses.
 */
public class FreeAppDialogFragment extends DialogFragment {
}
