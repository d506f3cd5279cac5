/*
 * Click handler for a group header: inverts the group's selection and forces each of its children
 * to the new value, then redraws and notifies the adapter's listener if one is set.
 */
package apps.arcapps.cleaner.feature.junk;

import android.view.View;

import apps.arcapps.cleaner.feature.junk.model.JunkChildItem;
import apps.arcapps.cleaner.feature.junk.model.JunkGroupItem;

/**
 * Toggles a whole group: the group's allSelected flag and every child's selected flag are set
 * together.
 */
final class GroupToggleListener implements View.OnClickListener {
  final JunkCleanExpandableAdapter adapter;
  final JunkGroupItem item;
  /**
   * Adapter group position of item; children are reached through it, so it must match the group
   * item.
   */
  final int position;

  GroupToggleListener(JunkCleanExpandableAdapter adapter, JunkGroupItem item, int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    if (item.allSelected) {
      item.allSelected = false;
      // Example: a selected group with three children clears allSelected and all three children,
      // including any toggled individually.
      for (int i = 0; i < adapter.getChildrenCount(position); i++) {
        adapter.getChild(position, i).selected = false;
      }
    } else {
      item.allSelected = true;
      for (int i = 0; i < adapter.getChildrenCount(position); i++) {
        adapter.getChild(position, i).selected = true;
      }
    }

    adapter.notifyDataSetChanged();
    if (adapter.listener != null) {
      adapter.listener.onSelectionChanged();
    }
  }
}
