/*
 * Action listener whose confirm callback ignores the given path and does nothing.
 */
package apps.arcapps.cleaner.feature.history.downloads;

final class NoOpActionListener implements FileInstallCleanDialog.FileActionListener {
    final DownloadedFilesActivity activity;

    NoOpActionListener(DownloadedFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(String filePath) {
    }
}
