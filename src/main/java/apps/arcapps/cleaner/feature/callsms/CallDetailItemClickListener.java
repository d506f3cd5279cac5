/*
 * Handles a tap anywhere on a row by flipping the row's checkbox, then reporting and storing the
 * new state the same way a direct checkbox tap does.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.view.View;

final class CallDetailItemClickListener implements View.OnClickListener {
    final CallDetailAdapter adapter;
    final CallDetailAdapter.ItemHolder holder;
    final int position;

    CallDetailItemClickListener(CallDetailAdapter callDetailAdapter, CallDetailAdapter.ItemHolder itemHolder, int position) {
        this.adapter = callDetailAdapter;
        this.holder = itemHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A row tap does not toggle the box by itself, so the box is flipped here before its state
        // is read.
        this.holder.checkBox.setChecked(!this.holder.checkBox.isChecked());
        this.adapter.listener.onSelectionChanged(this.holder.checkBox.isChecked());
        this.adapter.items.get(this.position).setSelected(this.holder.checkBox.isChecked());
    }
}
