package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.view.View;

/**
 * 安装包按键事件监听
 */
final class ApkActionClickListener implements View.OnClickListener {
    final ApkFragment fragment;

    ApkActionClickListener(ApkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The APK files are scanned again only when ensureStoragePermission(true) returns false.
     */
    @Override
    public final void onClick(View view) {
        if (!fragment.ensureStoragePermission(true)) {
            fragment.scanApks();
        }
    }
}
