/*
 * Bridges a SortedList to its RecyclerView adapter: each list event goes straight to the matching
 * notify call, a general change as a full refresh and single inserts or removals with their index.
 */
package apps.arcapps.cleaner.feature.appmanager.adapter;

import apps.arcapps.cleaner.utils.SortedList;

/**
 * List change listener. Notifies adapter for list content event
 */
final class AdapterChangeListener implements SortedList.Listener {

    final AppListAdapter adapter;

    AdapterChangeListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemInserted(int index) {
        adapter.notifyItemInserted(index);
    }

    @Override
    public final void onItemRemoved(int index) {
        adapter.notifyItemRemoved(index);
    }
}
