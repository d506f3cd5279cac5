/*
 * Builds and shows a confirmation dialog for installing or deleting a set of selected APK files.
 * `newInstance` turns the action, file count and total size into a title, an icon, a button label
 * and a styled message, stores them in the fragment's argument Bundle, and attaches the listener
 * directly. `onCreate` reads the arguments back into fields. `onCreateDialog` fills a custom
 * layout from those fields and wires the buttons to `ConfirmClickListener` and
 * `CancelClickListener`. `onActivityCreated` then gives the dialog window a fixed size from
 * dimension resources.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.FileSizeUtils;
import apps.arcapps.cleaner.utils.SpannableBuilder;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class ApkInstallCleanDialog extends DialogFragment {

    /**
     * These three fields and `actionButtonText` are filled only in `onCreate`, from the keys that
     * `newInstance` writes.
     */
    private int iconResId;
    private CharSequence message;
    private String title;

    private String actionButtonText;
    /**
     * Package-private so `ConfirmClickListener` can call it; unlike the other values it is held on
     * the instance and not in the argument Bundle.
     */
    OnActionListener actionListener;

    public enum Action {
        INSTALL, CLEAN
    }

    /**
     * The count is wrapped in HTML and passed as the format argument of the string resource; for
     * example, `apkNum` 3 gives `<b><font color=#40b449>3</font></b>`, and `Html.fromHtml` later
     * turns that into bold green text.
     */
    public static ApkInstallCleanDialog newInstance(Context context, Action action, int apkNum,
                                                    long totalSize, OnActionListener actionListener) {
        // The empty and zero defaults are what the dialog shows if the switch matches no case; a
        // null `action` throws `NullPointerException` at the switch.
        String title = "";
        CharSequence message = "";
        String actionButtonText = "";
        int iconResId = 0;

        Resources resources = context.getResources();

        String apks = "<b><font color=#40b449>" + apkNum + "</font></b>";

        switch (action) {
            case INSTALL:
                iconResId = R.drawable.img_installapk;
                title = resources.getString(R.string.app_manager_apk_dialog_install_title);
                message = resources.getString(R.string.app_manager_apk_dialog_install_selected_apks, apks);
                actionButtonText = resources.getString(R.string.install);
                break;
            case CLEAN:
                iconResId = R.drawable.img_cleanapk;
                title = resources.getString(R.string.app_manager_apk_dialog_clean_title);
                message = resources.getString(R.string.app_manager_apk_dialog_cleanup_selected_apks, apks);
                actionButtonText = resources.getString(R.string.app_manager_button_apk_delete);
                break;
            default:
                break;
        }

        // Formatted by `FileSizeUtils` from a byte count; the prefix label comes from a separate
        // resource.
        String totalSizeText = FileSizeUtils.formatFileSize(context, totalSize);
        String totalSizePrefix = resources.getString(R.string.app_manager_apk_dialog_total_size);

        SpannableBuilder spannableBuilder = new SpannableBuilder();

        // The message's HTML is parsed into spans first, then the size line goes below it after a
        // line break; the bold and color spans are pushed before the size text and popped after
        // it.
        spannableBuilder.append(Html.fromHtml(message.toString())).append("\n")
                .append(totalSizePrefix).append(" ")
                .pushSpan(new StyleSpan(Typeface.BOLD))
                .pushSpan(new ForegroundColorSpan(
                        Color.parseColor("#40b449")))
                .append(totalSizeText).popSpan().popSpan();

        CharSequence finalMessage = spannableBuilder.build();

        ApkInstallCleanDialog dialog = new ApkInstallCleanDialog();
        // These key strings must match those read in `onCreate`; a mismatch leaves the field null
        // or 0.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putCharSequence("message", finalMessage);
        args.putString("action_button_string", actionButtonText);
        args.putInt("icon_resource_id", iconResId);

        dialog.setArguments(args);
        // Set after the arguments; the listener lives only on this instance.
        dialog.setOnActionListener(actionListener);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the fragment was made by `newInstance`; if there are no arguments,
        // `getArguments()` is null and this line throws.
        title = getArguments().getString("title");
        message = getArguments().getCharSequence("message");
        iconResId = getArguments().getInt("icon_resource_id");
        // The empty default keeps `toUpperCase` from failing when the key is absent.
        actionButtonText = getArguments().getString("action_button_string", "");
        actionButtonText = actionButtonText.toUpperCase();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The application context serves both the font asset and the layout inflation.
        Context context = getActivity().getApplicationContext();
        // Loaded from the assets folder each time the dialog is built.
        Typeface faceRobotoLight = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Light.ttf");

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_apk_install_clean, null);

        TextView titleView = ButterKnife.findById(view, R.id.title);
        TextView messageView = ButterKnife.findById(view, R.id.message);
        Button actionButton = ButterKnife.findById(view, R.id.button_confirm);
        Button cancel = ButterKnife.findById(view, R.id.button_cancel);

        // Picasso scales the drawable resource to fit inside the icon view; `iconResId` is 0 when
        // no action case matched.
        Picasso.with(view.getContext()).load(iconResId).fit().centerInside().into((ImageView) ButterKnife.findById(view, R.id.icon));
        titleView.setText(title);
        messageView.setText(message);
        messageView.setTypeface(faceRobotoLight, Typeface.NORMAL);
        actionButton.setText(actionButtonText);
        // Both listeners hold this fragment so they can dismiss it.
        actionButton.setOnClickListener(new ConfirmClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));

        // The AlertDialog has only the custom view and no built-in buttons; the confirm and cancel
        // buttons come from the inflated layout.
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs after `onCreateDialog`, so `getDialog()` already returns the built dialog;
            // width and height come from dimension resources in pixels.
            int width = getResources().getDimensionPixelSize(R.dimen.dialog_install_clean_width);
            int height = getResources().getDimensionPixelSize(R.dimen.dialog_install_clean_height);
            dialog.getWindow().setLayout(width, height);
            // A null background drops the window's default frame, so only the layout's own
            // background shows.
            dialog.getWindow().setBackgroundDrawable(null);
        }
    }

    /**
     * Called by `ConfirmClickListener` when the user confirms, before the dialog is dismissed.
     */
    public interface OnActionListener {
        void onAction();
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }
}
