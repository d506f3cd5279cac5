package apps.arcapps.cleaner.feature.callsms;

import android.view.View;

import apps.arcapps.cleaner.feature.callsms.model.CallRecord;

final class CallDetailCheckClickListener implements View.OnClickListener {
    final CallDetailAdapter adapter;
    final CallDetailAdapter.ItemHolder holder;
    final int position;

    CallDetailCheckClickListener(CallDetailAdapter callDetailAdapter, CallDetailAdapter.ItemHolder itemHolder, int i) {
        this.adapter = callDetailAdapter;
        this.holder = itemHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // The checkbox has already toggled itself when this runs, so its current state is reported
        // without flipping it.
        this.adapter.listener.onSelectionChanged(this.holder.checkBox.isChecked());
        ((CallRecord) this.adapter.items.get(this.position)).setSelected(this.holder.checkBox.isChecked());
    }
}
