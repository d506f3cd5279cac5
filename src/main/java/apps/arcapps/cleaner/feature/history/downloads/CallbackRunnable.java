/*
 * Carries the three age-grouped lists from a finished downloads scan and hands them to a
 * FileCallback when run. DownloadsScanner posts it to the main looper, so the callback fires on
 * the UI thread.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import java.util.ArrayList;

final class CallbackRunnable implements Runnable {

    final DownloadsScanner scanner;
    final FileScanner.FileCallback callback;
    final ArrayList mediaGroups;
    final ArrayList documentGroups;
    final ArrayList otherGroups;

    CallbackRunnable(DownloadsScanner scanner, FileScanner.FileCallback callback, ArrayList mediaGroups, ArrayList documentGroups, ArrayList otherGroups) {
        this.scanner = scanner;
        this.callback = callback;
        this.mediaGroups = mediaGroups;
        this.documentGroups = documentGroups;
        this.otherGroups = otherGroups;
    }

    @Override
    public final void run() {
        this.callback.onFilesScanned(this.mediaGroups, this.documentGroups, this.otherGroups);
    }
}
