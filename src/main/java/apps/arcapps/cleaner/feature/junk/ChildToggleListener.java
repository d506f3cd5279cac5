/*
 * Click handler for a child row: inverts the child's flag, redraws the list, then tells the
 * adapter's listener, if one is set, so the selected total can be recomputed.
 */
package apps.arcapps.cleaner.feature.junk;

import android.view.View;

import apps.arcapps.cleaner.feature.junk.model.JunkChildItem;

/**
 * Flips one child's selected flag, which JunkCleanTask reads to pick what to clean.
 */
final class ChildToggleListener implements View.OnClickListener {
  final JunkCleanExpandableAdapter adapter;
  final JunkChildItem item;

  ChildToggleListener(JunkCleanExpandableAdapter adapter, JunkChildItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    if (item.selected) {
      item.selected = false;
    } else {
      item.selected = true;
    }
    adapter.notifyDataSetChanged();
    if (adapter.listener != null) {
      adapter.listener.onSelectionChanged();
    }
  }
}
