/*
 * Orders BottomSheetAdapter.SortableItem objects by ascending sortKey, with equal keys comparing
 * as 0; any other object type makes compare throw ClassCastException.
 */
package com.cocosw.bottomsheet;

import java.util.Comparator;

final class SheetItemComparator implements Comparator {

    final BottomSheetAdapter adapter;

    SheetItemComparator(BottomSheetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object left, Object right) {
        final BottomSheetAdapter.SortableItem itemLeft = (BottomSheetAdapter.SortableItem) left;
        final BottomSheetAdapter.SortableItem itemRight = (BottomSheetAdapter.SortableItem) right;
        if (itemLeft.sortKey == itemRight.sortKey) {
            return 0;
        }
        // For keys 2 and 5 this gives -1, and 1 when swapped.
        if (itemLeft.sortKey < itemRight.sortKey) {
            return -1;
        } else {
            return 1;
        }
    }
}
