/*
 * Shows a confirmation or report dialog for the downloaded-files screen in one of three modes:
 * install, clean or cleaned. newInstance does all text work up front, choosing icon, title,
 * message and button label for the action and storing them in the fragment's arguments bundle;
 * onCreate reads them back and onCreateDialog inflates a custom layout and fills it. The confirm
 * button hands the stored path to the FileActionListener and dismisses, while cancel and OK only
 * dismiss. In cleaned mode the confirm and cancel buttons are hidden, so only OK remains.
 */
package apps.arcapps.cleaner.feature.history.downloads;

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
import android.text.Spanned;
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

public class FileInstallCleanDialog extends DialogFragment {
    /**
     * These fields are filled in onCreate from the arguments, which the fragment lifecycle runs
     * before onCreateDialog reads them.
     */
    private CharSequence title;
    /**
     * Formatted total size, which newInstance fills only in the CLEANED case; the other modes
     * store an empty string.
     */
    private String fileSize;
    private CharSequence message;
    /**
     * Doubles as the mode marker: onCreateDialog compares it with the cleaned icon to decide which
     * buttons to show.
     */
    private int iconResourceId;
    private String actionButtonText;

    /**
     * Shared by the cancel and OK buttons; created in the constructor.
     */
    View.OnClickListener dismissListener;
    /**
     * Set through setOnActionListener and kept outside the arguments bundle, so a fragment rebuilt
     * from its arguments alone has none.
     */
    FileActionListener actionListener;
    /**
     * Path handed to the listener on confirm; read from the arguments in onCreate.
     */
    String filePath;

    public enum Action { INSTALL, CLEAN, CLEANED }

    /**
     * Public no-argument constructor, as a fragment needs; all content arrives through the
     * arguments set in newInstance.
     */
    public FileInstallCleanDialog() {
        dismissListener = new CancelClickListener(this);
    }

    /**
     * Builds every piece of text eagerly from the context's resources, so the fragment later needs
     * only the bundle; fileCount and totalSize feed the formatted strings and filePath is stored
     * untouched.
     */
    public static FileInstallCleanDialog newInstance(Context context, Action action, int fileCount, long totalSize, String filePath, FileActionListener listener) {
        Resources resources = context.getResources();

        int iconResourceId = 0;
        CharSequence title = "", message = "";
        String actionButtonText = "", fileSize = "";
        // Both snippets are HTML for Html.fromHtml: with fileCount 3, colorCount becomes a bold
        // green 3 inside whichever resource string takes it.
        String colorCount = "<b><font color=#40b449>"+fileCount+"</font></b>";
        String colorSize = "<b><font color=#40b449 size=24pt>"+DownloadsScanner.formatSize(totalSize)+"</font></b>";

        // Each branch sets icon, title, message and button text; a null action throws from the
        // switch.
        switch (action) {
            case CLEANED:
                iconResourceId = R.drawable.icon_cleanedprompt;
                CharSequence cleanCompTitle = resources.getString(R.string.history_clean_dialog_cleanup_completed_title, colorSize);
                CharSequence cleanCompSubtitle = resources.getString(R.string.history_clean_dialog_cleanup_completed_subtitle, colorCount);
                actionButtonText = resources.getString(R.string.history_clean_dialog_cleanup_completed_button);

                String storageLabel = resources.getString(R.string.history_clean_dialog_cleanup_completed_storage_remaining);
                // Storage usage comes from DownloadsScanner and is shown in the message before the
                // remaining-storage label.
                String storageSize = DownloadsScanner.getStorageUsage();
                // Only this branch sets fileSize; CLEAN and INSTALL leave it empty.
                fileSize = FileSizeUtils.formatFileSize(context, totalSize);

                Spanned spannedSubtitle = Html.fromHtml(cleanCompSubtitle.toString());
                title = new SpannableBuilder().append(Html.fromHtml(cleanCompTitle.toString())).build();
                // Message order: the subtitle with the count, a line break, the storage figure and
                // a space in bold green, then the label.
                message = new SpannableBuilder().append(spannedSubtitle).append("\n")
                        .pushSpan(new StyleSpan(Typeface.BOLD))
                        .pushSpan(new ForegroundColorSpan(Color.parseColor("#40b449")))
                        .append(storageSize).append(" ")
                        .popSpan().popSpan()
                        .append(storageLabel).build();
                break;
            case CLEAN:
                iconResourceId = R.drawable.img_cleanapk;
                // Variables declared here stay in scope for the INSTALL case below, which
                // reassigns them instead of redeclaring them.
                CharSequence title_text = resources.getString(R.string.history_clean_dialog_delete_files_title);
                CharSequence message_text = resources.getString(R.string.history_clean_dialog_delete_selected_files, colorCount);
                actionButtonText = resources.getString(R.string.history_clean_dialog_delete_button);

                String size_label = resources.getString(R.string.history_clean_dialog_total_size);
                String filesize = FileSizeUtils.formatFileSize(context, totalSize);
                title = title_text;
                // Unlike CLEANED, the title stays plain text and the size follows its label,
                // through buildMessage.
                message = buildMessage(Html.fromHtml(message_text.toString()), size_label, filesize).build();
                break;
            case INSTALL:
                iconResourceId = R.drawable.img_installapk;
                title_text = resources.getString(R.string.history_clean_dialog_install_apks);
                message_text = resources.getString(R.string.history_clean_dialog_install_selected_apks, colorCount);
                actionButtonText = resources.getString(R.string.history_clean_dialog_button_apk_install);

                size_label = resources.getString(R.string.history_clean_dialog_total_size);
                filesize = FileSizeUtils.formatFileSize(context, totalSize);
                title = title_text;
                message = buildMessage(Html.fromHtml(message_text.toString()), size_label, filesize).build();
                break;
        }

        FileInstallCleanDialog dialog = new FileInstallCleanDialog();
        Bundle args = new Bundle();

            // These keys must match the ones read in onCreate, including the space in "files
            // size".
            args.putCharSequence("title", title);
            args.putString("files size", fileSize);
            args.putString("file_path", filePath);
            args.putCharSequence("message", message);
            args.putString("action_button_string", actionButtonText);
            args.putInt("icon_resource_id", iconResourceId);
            dialog.setArguments(args);

        dialog.setOnActionListener(listener);
        return dialog;
    }

    // Message text, a new line, the label and the size in bold green
    private static SpannableBuilder buildMessage(CharSequence message, String label, String filesize) {
            return new SpannableBuilder().append(message).append("\n")
                    .append(label).append(" ")
                    .pushSpan(new StyleSpan(Typeface.BOLD))
                    .pushSpan(new ForegroundColorSpan(Color.parseColor("#40b449")))
                    .append(filesize)
                    .popSpan().popSpan();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the dialog must be built through
        // newInstance.
        this.title = getArguments().getCharSequence("title");
        this.fileSize = getArguments().getString("files size");
        this.filePath = getArguments().getString("file_path");
        this.message = getArguments().getCharSequence("message");
        this.iconResourceId = getArguments().getInt("icon_resource_id");
        // Defaults to an empty string before upper-casing, so a missing key never reaches
        // toUpperCase as null.
        this.actionButtonText = getArguments().getString("action_button_string", "");
        this.actionButtonText = actionButtonText.toUpperCase();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Typeface and inflation use the application context; the AlertDialog builder below gets
        // the activity.
        Context appContext = getActivity().getApplicationContext();
        Typeface tf = Typeface.createFromAsset(appContext.getAssets(), "fonts/Roboto_Light.ttf");

        // Inflated without a parent, since the AlertDialog takes the view through setView.
        View customView = LayoutInflater.from(appContext).inflate(R.layout.dialog_history_downloaded_files, null);
        ImageView iconView = ButterKnife.findById(customView,R.id.icon);
        TextView titleLabel = ButterKnife.findById(customView,R.id.title);
        TextView messageLabel = ButterKnife.findById(customView,R.id.message);
        Button confirmButton = ButterKnife.findById(customView,R.id.button_confirm);
        Button cancelButton = ButterKnife.findById(customView,R.id.button_cancel);
        Button okButton = ButterKnife.findById(customView,R.id.button_ok);

        // The "cleaned" dialog shows only the OK button
        if (iconResourceId == R.drawable.icon_cleanedprompt) {
            // The action itself is not stored, so the cleaned icon id is what marks this mode.
            confirmButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }

        // Picasso loads the drawable resource by id into the icon view.
        Picasso.with(customView.getContext()).load(iconResourceId).into(iconView);
        titleLabel.setText(title);
        messageLabel.setText(message);
        messageLabel.setTypeface(tf, Typeface.NORMAL);
        confirmButton.setText(actionButtonText);
        // ConfirmClickListener reads actionListener at click time, so a listener set after this
        // call still applies.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(dismissListener);
        okButton.setOnClickListener(dismissListener);

        return new AlertDialog.Builder(getActivity()).setView(customView).create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is null when the fragment is not shown as a dialog, and the window changes are
        // then skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Fixes the window to the width and height dimension resources in pixels; removing the
            // background leaves only the custom layout's own drawing.
            dialog.getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_install_clean_width),
                    getResources().getDimensionPixelSize(R.dimen.dialog_install_clean_height));
            dialog.getWindow().setBackgroundDrawable(null);
        }
    }

    /**
     * Replaces any earlier listener; null turns confirm into a no-op, as ConfirmClickListener then
     * does nothing.
     */
    public void setOnActionListener(FileActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Callback for the confirm button; it receives the path given to newInstance, which may be
     * empty.
     */
    public interface FileActionListener {
        void onConfirm(String filePath);
    }
}
