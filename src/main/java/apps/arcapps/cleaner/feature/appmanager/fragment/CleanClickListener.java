/*
 * Opens the confirmation dialog in CLEAN mode with the checked count and total size from the
 * adapter. deleteDialogListener is passed as the dialog's action listener, and the dialog is
 * tagged with the action name.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.view.View;

import apps.arcapps.cleaner.feature.appmanager.ApkInstallCleanDialog;

/**
 * 清理
 */
final class CleanClickListener implements View.OnClickListener {
    final ApkFragment fragment;

    CleanClickListener(ApkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ApkInstallCleanDialog cleanDialog = ApkInstallCleanDialog.newInstance(fragment.getActivity().getApplicationContext(), ApkInstallCleanDialog.Action.CLEAN, fragment.adapter.getCheckedCount(), fragment.adapter.getCheckedSize(), fragment.deleteDialogListener);
        cleanDialog.show(fragment.getFragmentManager(), ApkInstallCleanDialog.Action.CLEAN.name());
    }
}
