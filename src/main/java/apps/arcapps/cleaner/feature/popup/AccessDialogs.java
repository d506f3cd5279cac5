/*
 * Shows the confirmation dialog that sends the user to a settings screen, plus a full-screen toast
 * telling them what to switch on there. showConfirmDialog builds the dialog and wraps its positive
 * listener in a ChainedClickListener. On a positive tap, that listener starts the destination
 * Intent and then calls showAccessTutorial, so the toast appears over the opened screen.
 */
package apps.arcapps.cleaner.feature.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import apps.arcapps.cleaner.R;

import butterknife.ButterKnife;

public final class AccessDialogs {
    // Shows a screen-sized toast guiding the user through the settings page.
    static void showAccessTutorial(Activity activity, String page, String permissionRequested) {
        // The display size is read so the inflated tutorial can be stretched to cover the whole
        // screen rather than the toast's default wrap size.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        View view = activity.getLayoutInflater().inflate(R.layout.notification_access_tutorial, null);
        ((TextView) ButterKnife.findById(view, R.id.find_cleaner)).setText(page);
        ((TextView) ButterKnife.findById(view, R.id.text_line_2)).setText(permissionRequested);
        ViewGroup container = ButterKnife.findById(view, R.id.container);
        // Width and height are written straight into the existing layout params, and requestLayout
        // makes the new size take effect before the view is shown.
        container.getLayoutParams().height = height;
        container.getLayoutParams().width = width;
        container.requestLayout();
        // The toast is built on the application context, not the activity. Its custom view and
        // centered gravity replace the default toast text.
        Toast tutorialToast = new Toast(activity.getApplicationContext());
        tutorialToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        tutorialToast.setDuration(Toast.LENGTH_LONG);
        tutorialToast.setView(view);
        tutorialToast.show();
    }

    public static void showConfirmDialog(Activity activity, Intent dest, String message, String positiveButtonText, String negativeButtonText, String page, String permissionRequested, DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnDismissListener dismissListener) {
        // Only the positive button is chained; the negative button and the dismiss listener are
        // the caller's own objects, passed through unchanged.
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(positiveButtonText, new ChainedClickListener(positiveButtonListener, activity, dest, page, permissionRequested)).setNegativeButton(negativeButtonText, negativeButtonListener).setOnDismissListener(dismissListener).create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The buttons and window are read after show(), since the buttons are created when the
        // dialog is shown. If any of them is still null, all styling is skipped and the dialog
        // keeps its default look.
        if (!(dialogWindow == null || okButton == null || cancelButton == null)) {
            okButton.setTextColor(activity.getResources().getColor(R.color.blue_default));
            cancelButton.setTextColor(Color.parseColor("#000000"));
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }
}
