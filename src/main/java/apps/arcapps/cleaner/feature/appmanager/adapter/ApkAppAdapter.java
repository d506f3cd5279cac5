package apps.arcapps.cleaner.feature.appmanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.AppEntry;
import apps.arcapps.cleaner.feature.appmanager.AppEntryComparators;
import apps.arcapps.cleaner.feature.appmanager.AppSortType;
import apps.arcapps.cleaner.ui.view.CheckableRelativeLayout;
import apps.arcapps.cleaner.utils.FileSizeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter for apk apps list
 */
public final class ApkAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A list of {@link AppEntry} for display
     */
    private ArrayList<AppEntry> items;

    /**
     * Listener for selection changes
     */
    private OnStateChangedListener stateListener;

    /**
     * Current sorting type for apps
     */
    private AppSortType sortType;
    /**
     * Checked applications count
     */
    private int checkedCount;
    /**
     * Checked applications sizes (in bytes)
     */
    private long checkedSize;

    /**
     * Create new adapter
     *
     * @param sortType a apps sorting type
     */
    public ApkAppAdapter(final AppSortType sortType) {
        this.items = new ArrayList<>();
        this.sortType = sortType;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the contents with the given items, sorts them by the current type, then recomputes
     * and reports the checked count and size.
     */
    public final void setItems(final List<AppEntry> items) {
        this.items.clear();
        this.items.addAll(items);
        Collections.sort(this.items, comparatorFor(sortType));
        notifyDataSetChanged();
        notifyStateChanged();
    }

    /**
     * Set state listener
     *
     * @param listener see {@link OnStateChangedListener}
     */
    public final void setStateListener(final OnStateChangedListener listener) {
        stateListener = listener;
    }

    public final void clearStateListener() {
        stateListener = null;
    }

    /**
     * Set current sorting type
     *
     * @param sortType sorting type, see {@link AppSortType}
     */
    public final void setSortType(final AppSortType sortType) {
        // Sorts only when the type actually changes. The totals are still recomputed and reported
        // after sorting.
        if (this.sortType != sortType) {
            this.sortType = sortType;
            Collections.sort(items, comparatorFor(sortType));
            notifyDataSetChanged();
            notifyStateChanged();
        }
    }

    /**
     * Collects the checked items and unchecks them, then recomputes and reports the totals.
     *
     * @return the items that were checked
     */
    public final List<AppEntry> takeCheckedItems() {
        List<AppEntry> result = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            if (items.get(i).isMarked()) {
                result.add(items.get(i));
                items.get(i).setMarked(false);
                // Each unmarked row is rebound on its own rather than refreshing the whole list.
                notifyItemChanged(i);
            }
        }
        notifyStateChanged();

        return result;
    }

    /**
     * Mark all items as checked or unchecked
     *
     * @param checked state to set
     */
    public final void setAllChecked(final boolean checked) {
        // Sets every item, then rebinds all rows and reports the new totals once.
        for (int i = 0; i < getItemCount(); i++) {
            items.get(i).setMarked(checked);
        }

        notifyDataSetChanged();
        notifyStateChanged();
    }

    /**
     * @return the number of checked applications
     */
    public final int getCheckedCount() {
        return checkedCount;
    }

    /**
     * @return the summary sizes of checked applications
     */
    public final long getCheckedSize() {
        return checkedSize;
    }

    /**
     * Recomputes the totals from scratch on every call, so they stay correct after sorting or
     * replacing items. Example: marked items of 1000 and 2500 bytes give count 2 and size 3500.
     */
    private void notifyStateChanged() {
        // reset state
        checkedCount = 0;
        checkedSize = 0;
        // calculate new state
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).isMarked()) {
                checkedCount++;
                checkedSize += items.get(i).size;
            }
        }
        // notify listeners, if exists
        if (stateListener != null) {
            stateListener.onStateChanged(checkedCount, checkedSize);
        }
    }

    /**
     * SORT_BY_SIZE maps to the size comparator. Any enum value without a case throws
     * IllegalStateException.
     */
    private static Comparator<AppEntry> comparatorFor(final AppSortType sortType) {
        final Comparator<AppEntry> comparator;
        switch (sortType) {
            case SORT_BY_NAME:
                comparator = new AppEntryComparators.AppEntryNameComparator();
                break;
            case SORT_BY_SIZE:
                comparator = new AppEntryComparators.AppEntrySizeComparator();
                break;
            case SORT_BY_DATE:
                comparator = new AppEntryComparators.AppEntryDateComparator();
                break;
            default:
                throw new IllegalStateException();
        }
        return comparator;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ApkItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_apk_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ApkItemViewHolder) holder).bind(items.get(position));
    }

    /**
     * Fields are filled by the generated binding. bind must run before a click, because
     * onItemClick uses item.
     */
    public class ApkItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_app_list_base)
        CheckableRelativeLayout checkableRelativeLayout;
        @BindView(R.id.item_app_list_icon)
        ImageView imgAppIcon;
        @BindView(R.id.item_app_list_name)
        TextView txtAppName;
        @BindView(R.id.item_app_list_size)
        TextView txtAppSize;
        @BindView(R.id.item_app_list_version)
        TextView txtAppVersion;
        @BindView(R.id.item_app_list_installed)
        TextView txtAppInstalled;
        private AppEntry item;

        public ApkItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        final void bind(final AppEntry item) {
            this.item = item;
            txtAppName.setText(item.label);
            checkableRelativeLayout.setChecked(item.isMarked());
            if (item.hasSize()) {
                txtAppSize.setText(FileSizeUtils.formatFileSize(txtAppSize.getContext(), item.size));
            }
            imgAppIcon.setImageDrawable(item.getIcon());
            txtAppVersion.setText(String.format("%s%s",
                    txtAppVersion.getContext().getResources().getString(R.string.app_manager_app_version_name_prefix), item.versionName));
            // The installed / not-installed label follows isInstalled, while the check mark follows
            // isMarked.
            if (item.isInstalled()) {
                txtAppInstalled.setText(txtAppInstalled.getContext().getResources().getString(R.string.app_manager_app_installed_flag));
            } else {
                txtAppInstalled.setText(txtAppInstalled.getContext().getResources().getString(R.string.app_manager_app_not_installed_flag));
            }
        }

        /**
         * {@link CheckableRelativeLayout} item click listener
         */
        @OnClick
        public void onItemClick() {
            // The view is toggled first and its state is copied into the item, so the item matches
            // the visible check mark. The totals are then recomputed over the whole list.
            checkableRelativeLayout.toggle();
            item.setMarked(checkableRelativeLayout.isChecked());
            notifyStateChanged();
        }
    }

    /**
     * Listener for all chooses state changes
     *
     * @see OnStateChangedListener#onStateChanged(int, long)
     */
    public interface OnStateChangedListener {
        /**
         * @param checkedItems count of selected items
         * @param checkedSize  common size of selected items
         */
        void onStateChanged(final int checkedItems, final long checkedSize);
    }
}
