/*
 * Abstract BaseAdapter base holding a mutable item list and a valid flag; subclasses still supply
 * getView and the other adapter methods.
 */
package com.cocosw.bottomsheet;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own base for bottom sheet list adapters, beside the library's classes. It holds the
 * sheet items ordered by {@link SheetItemComparator} and a valid flag that
 * {@link SheetDataObserver} keeps in step with the item list.
 */
abstract class BottomSheetAdapter extends BaseAdapter {
    /**
     * False while the list is empty or after the data was invalidated.
     */
    boolean valid = true;
    /**
     * Package-visible and mutable, so subclasses and helpers in this package change it directly.
     */
    final List<SortableItem> items = new ArrayList<>();

    /**
     * An item placed in the sheet by its sortKey, ascending.
     */
    static class SortableItem {
        int sortKey;
    }
}
