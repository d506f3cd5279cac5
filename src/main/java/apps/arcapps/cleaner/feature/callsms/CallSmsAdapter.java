/*
 * Shows a mixed list of header and category items, handing view creation and binding to the binder
 * registered for each item's class in MultiTypePool. It also reads back which category rows are
 * checked for deletion.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem.Type;
import apps.arcapps.cleaner.feature.callsms.model.NamedItem;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.MultiTypePool;

import java.util.ArrayList;
import java.util.List;

public final class CallSmsAdapter extends RecyclerView.Adapter {


    /**
     * Holds both binders: CallItemDelegate for CallAndSmsItem rows and HeaderItemDelegate for
     * SimpleNamedItem headers.
     */
    private MultiTypePool delegateManager = new MultiTypePool();

    private List<NamedItem> items;

    public CallSmsAdapter(List<NamedItem> items, ItemClickListener itemClickListener) {
        this.items = items;
        delegateManager.registerClassBinder(new CallItemDelegate(itemClickListener));
        delegateManager.registerClassBinder(new HeaderItemDelegate());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateManager.createViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultiTypePool.bindViewHolder((BinderViewHolder) holder, items.get(position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The pool picks the view type from the item at this position, and RecyclerView passes
        // that same value back to onCreateViewHolder.
        return delegateManager.getItemViewType(items.get(position));
    }

    /**
     * Collects the type of each checked category row in list order and skips headers: ALL and
     * MISSED checked gives [ALL, MISSED], and none checked gives an empty list.
     */
    public final ArrayList<Type> getSelectedTypes() {
        ArrayList<Type> types = new ArrayList<>();
        for (NamedItem item : items) {
            if(item instanceof CallAndSmsItem) {
                if (((CallAndSmsItem) item).getSelected()) {
                    types.add(((CallAndSmsItem) item).getType());
                }
            }
        }
        return types;
    }


    public interface ItemClickListener {
        void onItemClick(CallAndSmsItem item);
    }
}
