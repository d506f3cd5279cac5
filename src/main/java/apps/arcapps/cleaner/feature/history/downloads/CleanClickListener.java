/*
 * Click handler for the clean button: with at least one selected file it opens a CLEAN
 * confirmation dialog showing the selection's count and total size, wired to the activity's
 * cleanDialogListener; otherwise it shows a short toast.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.view.View;
import android.widget.Toast;

import apps.arcapps.cleaner.R;

final class CleanClickListener implements View.OnClickListener {
    final DownloadedFilesActivity activity;

    CleanClickListener(DownloadedFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int size = activity.fileScanner.getSelectedFiles().size();

        // Zero selected files, for example after every checkbox is cleared, skips the dialog and
        // only shows the no-selection toast.
        if (size > 0) {
            long filesize = activity.fileScanner.getSelectedSize();
            FileInstallCleanDialog cleanDialog = FileInstallCleanDialog.newInstance(
                    activity.getApplicationContext(),
                    FileInstallCleanDialog.Action.CLEAN,
                    size,
                    filesize,
                    "",
                    activity.cleanDialogListener);
            cleanDialog.show(activity.getSupportFragmentManager(), FileInstallCleanDialog.Action.CLEAN.name());

        } else {
            Toast.makeText(activity,activity.getResources().getString(R.string.history_clean_no_selection), Toast.LENGTH_SHORT).show();
        }
    }
}
