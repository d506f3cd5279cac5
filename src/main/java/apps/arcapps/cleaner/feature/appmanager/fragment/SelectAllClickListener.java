/*
 * Checks or unchecks every item in the APK list to match the select-all checkbox's state after the
 * click.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.view.View;

/**
 * 全选点击事件
 */
final class SelectAllClickListener implements View.OnClickListener {
    final ApkFragment fragment;

    SelectAllClickListener(ApkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.adapter.setAllChecked(fragment.selectAllCheckBox.isChecked());
    }
}
