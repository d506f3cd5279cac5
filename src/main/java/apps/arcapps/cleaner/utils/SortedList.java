package apps.arcapps.cleaner.utils;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A very simple list that maintains its elements in sort order. Unlike a typical list,
 * elements are not explicitly positioned to manipulate its contents. Instead, when a new
 * item is added, it is inserted at the position given by the comparator
 */
public final class SortedList<Item> {

  private final ArrayList<Item> items;
  private Comparator<Item> comparator;
  private Listener listener;

  public SortedList(List<Item> initial, Comparator<Item> comparator) {
    if (initial == null || comparator == null) {
      throw new IllegalArgumentException("null arguments not supported");
    }
    this.comparator = comparator;
    // Copied, so sorting never reorders the caller's list.
    this.items = new ArrayList<>(initial);
    Collections.sort(items, comparator);
  }

  /**
   * Sets a listener that'll be notified when the contents of the list change
   */
  public final void setListener(@Nullable Listener listener) {
    this.listener = listener;
  }

  /** Changes how the items are to be sorted, and re-sorts the data */
  public final void setComparator(Comparator<Item> comparator) {
    // Listeners get a single onChanged, not per-item moves.
    this.comparator = comparator;
    Collections.sort(items, comparator);
    if (listener != null) {
      listener.onChanged();
    }
  }

  public final Item getItem(int position) {
    return items.get(position);
  }

  /** Inserts an item at the proper position */
  public final int add(Item item) {
    int insertionIndex = 0;
    // Linear scan, so each insert costs up to size() comparisons.
    for (; insertionIndex < items.size(); ++insertionIndex) {
      // Keep checking the items
      int comparison = comparator.compare(item, items.get(insertionIndex));
      // Stopping at equal puts the new item ahead of its equals: adding 3 to [1, 3, 5] yields
      // index 1.
      if (comparison <= 0) {
        // This is the first item that is not smaller than the new one... So the item
        // must be placed here
        break;
      }
    }
    // The returned index and the listener's position are the same value.
    items.add(insertionIndex, item);
    if (listener != null) {
      listener.onItemInserted(insertionIndex);
    }
    return insertionIndex;
  }

  /**
   * Replaces all items in the list, re-sorting the content
   */
  public final void replaceAll(Collection<? extends Item> newItems) {
    // The listener sees one onChanged after the full re-sort, not per-item events.
    this.items.clear();
    items.addAll(newItems);
    Collections.sort(items, comparator);
    if (listener != null) {
      listener.onChanged();
    }
  }

  public final int removeAt(int position) {
    // An out-of-range position throws before the listener is notified; the given position is
    // returned.
    items.remove(position);
    if (listener != null) {
      listener.onItemRemoved(position);
    }
    return position;
  }

  public final int size() {
    return items.size();
  }

  public interface Listener {
    void onChanged();
    void onItemInserted(int newPosition);
    void onItemRemoved(int oldPosition);
  }
}
