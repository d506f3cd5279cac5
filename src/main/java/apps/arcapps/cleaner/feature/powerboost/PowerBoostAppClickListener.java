/*
 * Handles a tap on one power boost list row. It flips the item's selection, asks the adapter to
 * redraw that row, and then, if the adapter has a selection listener, reports the new state to it.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.view.View;

final class PowerBoostAppClickListener implements View.OnClickListener {
  final PowerBoostAppAdapter.PowerBoostAppItemViewHolder holder;
  final PowerBoostAppItem item;

  PowerBoostAppClickListener(PowerBoostAppAdapter.PowerBoostAppItemViewHolder holder, PowerBoostAppItem item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    this.item.toggleSelected();
    // The position is read when the click happens, so the row redrawn is where the holder sits
    // now, not where it was when first bound.
    this.holder.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    if (this.holder.adapter.selectionListener != null) {
      // The branch checks the value after the toggle, so a row that was selected reports
      // onAppDeselected.
      if (this.item.isSelected()) {
        this.holder.adapter.selectionListener.onAppSelected(this.item);
      } else {
        this.holder.adapter.selectionListener.onAppDeselected(this.item);
      }
    }
  }
}
