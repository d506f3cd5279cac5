/*
 * Applies the select-all checkbox's state to every adapter item, then shows the count the adapter
 * returns in the action button's label.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.view.View;

import apps.arcapps.cleaner.R;

final class SelectAllClickListener implements View.OnClickListener {
    final CallDetailActivity activity;

    SelectAllClickListener(CallDetailActivity callDetailActivity) {
        this.activity = callDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.selectedCount = this.activity.adapter.setAllSelected(this.activity.allCallsCheckbox.isChecked());
        // The selected count fills the format argument of the button string.
        this.activity.actionButton.setText(this.activity.getResources().getString(R.string.call_detail_button, this.activity.selectedCount));
    }
}
