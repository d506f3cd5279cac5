/*
 * Runs when the install dialog is confirmed. For each checked APK that AppScanner does not report
 * as corrupt, it starts the system package installer on a file URI with the package-archive MIME
 * type.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.content.Intent;
import android.net.Uri;

import apps.arcapps.cleaner.feature.appmanager.ApkInstallCleanDialog;
import apps.arcapps.cleaner.feature.appmanager.AppEntry;
import apps.arcapps.cleaner.utils.systeminfo.AppScanner;

import java.io.File;
import java.util.List;

/**
 * 安装确定监听
 */
final class InstallConfirmListener implements ApkInstallCleanDialog.OnActionListener {
    final ApkFragment fragment;

    InstallConfirmListener(ApkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        // On "OK" for install - start install activities
        List<AppEntry> apkFiles = fragment.adapter.takeCheckedItems();
        for (int i = 0; i < apkFiles.size(); i++) {
            AppEntry apkFile = apkFiles.get(i);
            String path = apkFile.path;
            // A corrupt APK is skipped without any message, and the loop goes on to the next file.
            if (!AppScanner.isCorruptApk(path)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                // FLAG_ACTIVITY_NEW_TASK starts each installer in a new task. Selecting three
                // valid files starts three installer activities.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            }
        }
    }
}
