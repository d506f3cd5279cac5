/*
 * Keeps the adapter's valid flag in step with its data: a change marks it valid only while items
 * is non-empty, an invalidation clears it, and each call forwards the notification to the adapter.
 */
package com.cocosw.bottomsheet;

import android.database.DataSetObserver;

final class SheetDataObserver extends DataSetObserver {

    final BottomSheetAdapter adapter;

    SheetDataObserver(BottomSheetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        adapter.valid = !adapter.items.isEmpty();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        adapter.valid = false;
        adapter.notifyDataSetInvalidated();
    }
}
