/*
 * Handles confirmation in FileInstallCleanDialog for the downloads list. It builds an ACTION_VIEW
 * intent with the APK's file Uri and the package-archive MIME type, which the package installer
 * handles, and starts it from the fragment.
 */
package apps.arcapps.cleaner.feature.history.downloads.fragment;

import android.content.Intent;
import android.net.Uri;

import apps.arcapps.cleaner.feature.history.downloads.FileInstallCleanDialog;

import java.io.File;

/**
 * Install dialog confirm: hands the APK at filePath to the package installer.
 */
final class DownloadsBaseDialogListener implements FileInstallCleanDialog.FileActionListener {
    final DownloadsBaseFragment fragment;

    DownloadsBaseDialogListener(DownloadsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in a task of its own rather than in the fragment's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
