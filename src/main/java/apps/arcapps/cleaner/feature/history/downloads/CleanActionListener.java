/*
 * Handles confirmation of the delete dialog: it deletes the scanner's selected files, resets the
 * action button label and shows a CLEANED report with the count and size that were deleted.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import apps.arcapps.cleaner.R;

final class CleanActionListener implements FileInstallCleanDialog.FileActionListener {
    final DownloadedFilesActivity activity;

    CleanActionListener(DownloadedFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(String filePath) {
        // Count and size are read before deleteSelected runs; the filePath argument is not used.
        int toClean = activity.fileScanner.getSelectedFiles().size();
        long freed = activity.fileScanner.getSelectedSize();
        activity.fileScanner.deleteSelected();

        activity.actionButton.setText(activity.getResources().getString(R.string.history_clean_dlfiles_button, ""));
        // The report gets an empty path and the activity's cleanDialogCallback as its listener.
        FileInstallCleanDialog cleanedDialog = FileInstallCleanDialog.newInstance(
                activity.getApplicationContext(),
                FileInstallCleanDialog.Action.CLEANED,
                toClean,
                freed,
                "",
                activity.cleanDialogCallback);
        cleanedDialog.show(activity.getSupportFragmentManager(), FileInstallCleanDialog.Action.CLEANED.name());
    }
}
