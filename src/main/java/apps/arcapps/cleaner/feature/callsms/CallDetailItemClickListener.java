package apps.arcapps.cleaner.feature.callsms;

import android.view.View;

import apps.arcapps.cleaner.feature.callsms.model.CallRecord;

final class CallDetailItemClickListener implements View.OnClickListener {
    final CallDetailAdapter adapter;
    final CallDetailAdapter.ItemHolder holder;
    final int position;

    CallDetailItemClickListener(CallDetailAdapter callDetailAdapter, CallDetailAdapter.ItemHolder itemHolder, int i) {
        this.adapter = callDetailAdapter;
        this.holder = itemHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // A tap anywhere on the row flips the checkbox by hand; the listener and the record then
        // both read its new state.
        this.holder.checkBox.setChecked(!this.holder.checkBox.isChecked());
        this.adapter.listener.onSelectionChanged(this.holder.checkBox.isChecked());
        ((CallRecord) this.adapter.items.get(this.position)).setSelected(this.holder.checkBox.isChecked());
    }
}
