/*
 * RecyclerView adapter listing AppItem rows for either whitelist screen. setItems replaces the
 * list and redraws it. Each row holder shows an item's name, checked state and cached icon. A tap
 * toggles the item, reports it to the SelectionListener and redraws that row. getItems returns a
 * new list, but the AppItem objects in it are shared, so their checked flags reflect the taps.
 */
package apps.arcapps.cleaner.feature.whitelist.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.view.CheckableRelativeLayout;
import apps.arcapps.cleaner.utils.PackageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MemoryIgnoreAdapter extends RecyclerView.Adapter {

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((MemoryIgnoreAdapter.AppItemViewHolder) holder).bind(this.items.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false);
		// The shared row layout includes a size view, which this list hides.
		ButterKnife.findById(item, R.id.item_app_list_size).setVisibility(View.GONE);
		return new MemoryIgnoreAdapter.AppItemViewHolder(item);
	}

	private final List<AppItem> items = new ArrayList<>();
	private SelectionListener listener;

	public MemoryIgnoreAdapter(SelectionListener listener) {
		this.listener = listener;
	}

	public void setItems(Collection<AppItem> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public List<AppItem> getItems() {
		// A fresh list on each call, so callers can't change the adapter's own list; the items
		// themselves are the same objects.
		return new ArrayList<>(items);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public class AppItemViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.item_app_list_base)
		CheckableRelativeLayout checkableRelativeLayout;
		@BindView(R.id.item_app_list_icon)
		ImageView imgAppIcon;
		@BindView(R.id.item_app_list_name)
		TextView txtAppName;

		private AppItem item;

		public AppItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Holds the item so that onItemClick toggles whichever item this reused holder currently
		 * shows.
		 */
		final void bind(AppItem item) {
			this.item = item;
			txtAppName.setText(item.getAppName());
			checkableRelativeLayout.setChecked(item.isChecked());
			imgAppIcon.setImageDrawable(PackageUtils.getCachedIcon(item.getPackageName()));
		}

		@OnClick
		public void onItemClick() {
			// Toggles before notifying so the listener sees the new state. notifyItemChanged then
			// rebinds the row, which redraws the check from the item.
			item.toggle();
			listener.onSelectionChanged(item);
			notifyItemChanged(getAdapterPosition());
		}

	}

	public interface SelectionListener {
		void onSelectionChanged(AppItem item);
	}

}
