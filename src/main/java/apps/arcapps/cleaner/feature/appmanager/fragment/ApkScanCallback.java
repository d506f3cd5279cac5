/*
 * Receives the result of the APK scan and hands it to the fragment. A finished scan and an
 * interrupted scan are handled the same way: the progress bar is hidden and the list gathered so
 * far is shown.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.view.View;

import apps.arcapps.cleaner.feature.appmanager.AppEntry;
import apps.arcapps.cleaner.utils.systeminfo.AppScanner;

import java.util.List;

/**
 * 扫描安装包回调
 */
final class ApkScanCallback implements AppScanner.ScanListener {
    final ApkFragment fragment;

    ApkScanCallback(ApkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanComplete(List<AppEntry> apkFiles) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showApkFiles(apkFiles);
    }

    @Override
    public final void onScanInterrupted(List<AppEntry> apkFiles) {
        // An interrupted scan still shows its partial list.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showApkFiles(apkFiles);
    }
}
