/*
 * Lists installed packages as checkable rows. Item storage, ordering and getItem come from
 * AppListAdapter. Each row shows the label, a formatted size when one is known, and an icon loaded
 * by Picasso with a package-icon fallback. Selection lives on each PackageItem: row clicks write
 * it, and takeCheckedItems reads and clears it.
 */
package apps.arcapps.cleaner.feature.appmanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.AppSortType;
import apps.arcapps.cleaner.feature.appmanager.PackageItem;
import apps.arcapps.cleaner.ui.view.CheckableRelativeLayout;
import apps.arcapps.cleaner.utils.FileSizeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for installed apps list
 */
public class InstalledAppAdapter extends AppListAdapter {

    public InstalledAppAdapter(final AppSortType sortType) {
        super(sortType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        return new AppItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((AppItemViewHolder) holder).bind(getItem(position));
    }

    /**
     * Returns the selected items in adapter order, clears their selection and refreshes just those
     * rows; no other listener is notified.
     */
    public final List<PackageItem> takeCheckedItems() {
        final List<PackageItem> result = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isSelected()) {
                result.add(getItem(i));
                getItem(i).setSelected(false);
                notifyItemChanged(i);
            }
        }

        return result;
    }

    public void setItems(List<PackageItem> items) {
        addAll(items);
    }

    public class AppItemViewHolder extends RecyclerView.ViewHolder {
        private PackageItem item;
        @BindView(R.id.item_app_list_base)
        CheckableRelativeLayout checkableRelativeLayout;
        @BindView(R.id.item_app_list_icon)
        ImageView imgAppIcon;
        @BindView(R.id.item_app_list_name)
        TextView txtAppName;
        @BindView(R.id.item_app_list_size)
        TextView txtAppSize;

        public AppItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        final void bind(final PackageItem item) {
            this.item = item;
            txtAppName.setText(item.label);
            checkableRelativeLayout.setChecked(item.isSelected());
            if (item.hasSize()) {
                txtAppSize.setText(FileSizeUtils.formatFileSize(txtAppSize.getContext(), item.size));
            } else {
                // Holders are recycled, so without clearing, a row lacking a size would still show
                // the previous item's size.
                txtAppSize.setText("");
            }
            // fit() waits for the view's measured size before loading; a failed load is handled by
            // IconLoadCallback.
            Picasso.with(imgAppIcon.getContext()).load(item.iconUri).fit().centerCrop().into(imgAppIcon, new IconLoadCallback(this, item));
        }

        /**
         * {@link CheckableRelativeLayout} item click listener
         */
        @OnClick
        public void onItemClick() {
            // The toggled view state is copied back so the item's selection matches the check
            // mark.
            checkableRelativeLayout.toggle();
            item.setSelected(checkableRelativeLayout.isChecked());
        }
    }
}
