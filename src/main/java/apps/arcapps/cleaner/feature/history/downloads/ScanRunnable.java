/*
 * Task run on the executor thread from DownloadsManager.scan. It starts the owner's scanner and
 * names the owner as the callback, so results return to onFilesScanned.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.content.pm.PackageManager;

final class ScanRunnable implements Runnable {

    final DownloadsManager owner;
    final PackageManager packageManager;

    ScanRunnable(DownloadsManager owner, PackageManager packageManager) {
        this.owner = owner;
        this.packageManager = packageManager;
    }

    @Override
    public final void run() {
        owner.scanner.scanDownloads(packageManager, this.owner);
    }
}
