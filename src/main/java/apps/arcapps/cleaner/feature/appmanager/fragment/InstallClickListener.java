/*
 * Opens the install confirmation dialog for the APKs checked in the adapter. It passes their count
 * and total size for the dialog to show.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.view.View;

import apps.arcapps.cleaner.feature.appmanager.ApkInstallCleanDialog;

/**
 * 安装
 */
final class InstallClickListener implements View.OnClickListener {
    final ApkFragment fragment;

    InstallClickListener(ApkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the confirmation dialog in INSTALL mode, tagged "INSTALL", with installDialogListener
     * as its action listener.
     */
    @Override
    public final void onClick(View view) {
        // The application context is reached through getActivity(), which returns null once the
        // fragment is detached, so this works only while the fragment is attached.
        ApkInstallCleanDialog installDialog = ApkInstallCleanDialog.newInstance(fragment.getActivity().getApplicationContext(), ApkInstallCleanDialog.Action.INSTALL, fragment.adapter.getCheckedCount(), fragment.adapter.getCheckedSize(), fragment.installDialogListener);
        installDialog.show(fragment.getFragmentManager(), ApkInstallCleanDialog.Action.INSTALL.name());
    }
}
