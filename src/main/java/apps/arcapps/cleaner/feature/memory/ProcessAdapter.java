/*
 * RecyclerView adapter over an owned list of ProcessInfo rows plus one trailing boost row. Process
 * rows are created and bound through a MultiTypePool, in which ProcessItemBinder is registered
 * with the check callback. The trailing row uses view type -1, its own layout and a click handler
 * that calls the boost callback. Callers replace the data with setProcesses or setItems, and every
 * change redraws the whole list.
 */
package apps.arcapps.cleaner.feature.memory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.MultiTypePool;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running processes as checkable rows, followed by one row that leads to power boost.
 */
final class ProcessAdapter extends RecyclerView.Adapter {

    private final MultiTypePool pool = new MultiTypePool();
    /**
     * Owned by the adapter; getProcesses hands out this very instance.
     */
    private final ArrayList<ProcessInfo> processes = new ArrayList<>();
    private final MemoryCallbacks.BoostCallback boostCallback;

    ProcessAdapter(MemoryCallbacks.ProcessCheckCallback checkCallback, MemoryCallbacks.BoostCallback boostCallback) {
        this.boostCallback = boostCallback;
        pool.registerClassBinder(new ProcessItemBinder(checkCallback));
    }

    /**
     * The adapter's own list; callers may reorder it and hand it back through setProcesses.
     */
    final List<ProcessInfo> getProcesses() {
        return processes;
    }

    final void setProcesses(List<ProcessInfo> list) {
        // When the caller passes back the adapter's own list, clearing it first would empty the
        // source before addAll. The copy is therefore skipped and only the redraw runs.
        if (list != processes) {
            processes.clear();
            processes.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Takes a raw list from generic callers; the unchecked cast requires that it holds only
     * ProcessInfo.
     */
    final void setItems(ArrayList list) {
        setProcesses((List<ProcessInfo>) list);
    }

    @Override
    public final int getItemCount() {
        // The power boost row is shown once there is a list.
        return processes.isEmpty() ? 0 : processes.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions past the list belong to the boost row and get type -1, which
        // onCreateViewHolder checks for.
        return position < processes.size() ? pool.getItemViewType(processes.get(position)) : -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_memory_power_boost, parent, false);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boostCallback.onBoost();
                }
            });
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the boost
            // view; that row needs no binding.
            return new RecyclerView.ViewHolder(v) {
            };
        }
        return pool.createViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The boost row has nothing to bind; only process rows are cast to BinderViewHolder.
        if (position < processes.size()) {
            MultiTypePool.bindViewHolder((BinderViewHolder) holder, processes.get(position));
        }
    }
}
