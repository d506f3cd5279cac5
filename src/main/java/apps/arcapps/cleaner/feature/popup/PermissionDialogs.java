/*
 * Asks the user to grant permission groups through the system app-details screen.
 * showPermissionDialogWithCallback joins the group names and builds a dialog. A positive tap goes
 * to PermissionOkListener, which opens settings and shows the full-screen tutorial toast. Cancel
 * and dismissal both reach the optional DismissCallback; the positive path removes the dismiss
 * listener so the callback does not fire after it.
 */
package apps.arcapps.cleaner.feature.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import apps.arcapps.cleaner.R;

import butterknife.ButterKnife;

public final class PermissionDialogs {

    /**
     * Called when the user backs out of the permission dialog by cancel or dismissal. It is not
     * called after the positive button.
     */
    public interface DismissCallback {
        void onAction();
    }

    /**
     * The "package" URI with this app's own package name opens this app's entry in the system
     * settings.
     */
    static void openAppDetailsSettings(Context context) {
        context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null)));
    }

    // Shows a screen-sized toast explaining which permissions to grant.
    static void showPermissionTutorial(Context context, WindowManager windowManager, String humanReadablePermission) {
        // As in AccessDialogs, the display size stretches the tutorial container to fill the
        // screen.
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The permission names are formatted into the second description line through the string
        // resource's format argument.
        View view = LayoutInflater.from(context).inflate(R.layout.permission_access_tutorial, null);
        ((TextView) ButterKnife.findById(view, R.id.description_line_2)).setText(context.getResources().getString(R.string.tutorial_permissions_line_2, humanReadablePermission));
        ViewGroup container = ButterKnife.findById(view, R.id.container);
        container.getLayoutParams().height = height;
        container.getLayoutParams().width = width;
        container.requestLayout();
        Toast tutorialToast = new Toast(context.getApplicationContext());
        tutorialToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        tutorialToast.setDuration(Toast.LENGTH_LONG);
        tutorialToast.setView(view);
        tutorialToast.show();
    }

    /**
     * Same dialog with no callback; both the cancel and dismiss adapters then do nothing.
     */
    public static void showPermissionDialog(Context context, WindowManager windowManager, String... requestedPermissionGroups) {
        showPermissionDialogWithCallback(context, windowManager, null, requestedPermissionGroups);
    }

    public static void showPermissionDialogWithCallback(Context context, WindowManager windowManager, DismissCallback callback, String... requestedPermissionGroups) {
        StringBuilder humanReadablePermissionBuilder = new StringBuilder();
        // At least one group is required: with none, lastIndex is -1 and the final array read
        // throws ArrayIndexOutOfBoundsException. With {"Storage", "Phone"}, the loop appends
        // "Storage, " and the last step adds "Phone", giving "Storage, Phone".
        int lastIndex = requestedPermissionGroups.length - 1;
        for (int i = 0; i < lastIndex; i++) {
            humanReadablePermissionBuilder.append(requestedPermissionGroups[i]).append(", ");
        }
        String humanReadablePermission = humanReadablePermissionBuilder.append(requestedPermissionGroups[lastIndex]).toString();
        // The same joined string goes into the message and to PermissionOkListener, so the dialog
        // and the tutorial name the same groups.
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(String.format(context.getResources().getString(R.string.dialog_permissions_message), humanReadablePermission)).setPositiveButton(R.string.dialog_permissions_positive_button, new PermissionOkListener(context, windowManager, humanReadablePermission)).setNegativeButton(R.string.cancel, new CallbackClickListener(callback)).setOnDismissListener(new DismissCallbackAdapter(callback)).create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Styling needs the shown dialog's buttons and window; if any is null, the dialog keeps
        // its default colors.
        if (!(dialogWindow == null || okButton == null || cancelButton == null)) {
            okButton.setTextColor(Color.parseColor("#1fa84a"));
            cancelButton.setTextColor(Color.parseColor("#ffffff"));
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#374449")));
        }
    }
}
