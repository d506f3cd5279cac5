package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.ApkInstallCleanDialog;
import apps.arcapps.cleaner.feature.appmanager.AppEntry;
import apps.arcapps.cleaner.feature.junk.model.JunkFileUtils;

import java.io.File;
import java.util.List;

/**
 * 清理确定监听
 */
final class CleanConfirmListener implements ApkInstallCleanDialog.OnActionListener {
    final ApkFragment fragment;

    CleanConfirmListener(ApkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on confirming the clean dialog. It deletes each selected APK file, then refreshes the
     * list by scanning again and always shows the success toast.
     */
    @Override
    public final void onAction() {
        List<AppEntry> apkFiles = fragment.adapter.takeCheckedItems();
        for (int i = 0; i < apkFiles.size(); i++) {
            AppEntry apkFile = apkFiles.get(i);
            // Entries with a null or empty path are skipped, since a File cannot be built from a
            // null path.
            if (!TextUtils.isEmpty(apkFile.path)) {
                JunkFileUtils.deleteRecursively(new File(apkFile.path));
            }
        }
        fragment.scanApks();
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.apk_clean_success_toast), Toast.LENGTH_SHORT).show();
    }
}
