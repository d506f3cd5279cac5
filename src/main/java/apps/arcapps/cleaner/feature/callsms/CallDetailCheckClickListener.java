/*
 * Handles a tap on a row's checkbox by reporting the box's state to the adapter's listener and
 * copying it into the item at the bound position.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.view.View;

final class CallDetailCheckClickListener implements View.OnClickListener {
    final CallDetailAdapter adapter;
    final CallDetailAdapter.ItemHolder holder;
    final int position;

    CallDetailCheckClickListener(CallDetailAdapter callDetailAdapter, CallDetailAdapter.ItemHolder itemHolder, int position) {
        this.adapter = callDetailAdapter;
        this.holder = itemHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The box has already toggled itself by the time the click arrives, so its state is read
        // here and not flipped.
        this.adapter.listener.onSelectionChanged(this.holder.checkBox.isChecked());
        this.adapter.items.get(this.position).setSelected(this.holder.checkBox.isChecked());
    }
}
