/*
 * Shows PowerBoostAppItem entries as icons with checkboxes. setItems copies the caller's list into
 * the adapter's own list and refreshes every row. Each bind sets the checkbox from the item, loads
 * the icon from the package-name cache, and attaches a new PowerBoostAppClickListener to the row.
 * The activity sets the selection listener in onStart and clears it in onStop.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.PackageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter to display power
 * boost list item
 */

public final class PowerBoostAppAdapter extends RecyclerView.Adapter {
   /**
    * Owned by the adapter; later additions or removals in the caller's list do not change what is
    * shown.
    */
   private final ArrayList<PowerBoostAppItem> items = new ArrayList<>();
   SelectionListener selectionListener;

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only creates this holder type.
      PowerBoostAppItemViewHolder holder = (PowerBoostAppItemViewHolder) viewHolder;
      final PowerBoostAppItem item = items.get(position);

      holder.selectedCheckBox.setChecked(item.isSelected());
      // The icon comes from a cache keyed by the item's package name.
      holder.appIconImageView.setImageDrawable(PackageUtils.getCachedIcon(item.getPackageName()));
      // A new listener on every bind, so a recycled row refers to the item now bound to it.
      holder.rootView.setOnClickListener(new PowerBoostAppClickListener(holder, item));
   }

   @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.power_boost_app_item, parent, false);
      return new PowerBoostAppItemViewHolder(view);
   }

   public final void setItems(List<PowerBoostAppItem> items) {
      // Clears before adding, so items are replaced and not appended.
      this.items.clear();
      this.items.addAll(items);
      notifyDataSetChanged();
   }

   public final void setSelectionListener(SelectionListener listener) {
      this.selectionListener = listener;
   }

   public final void clearSelectionListener() {
      this.selectionListener = null;
   }

   @Override public final int getItemCount() {
      return items.size();
   }

   public interface SelectionListener {
      /*called when an app gets selected*/
      void onAppSelected(PowerBoostAppItem item);

      /*called when an app gets deselected*/
      void onAppDeselected(PowerBoostAppItem item);
   }

   @SuppressWarnings("WeakerAccess") public class PowerBoostAppItemViewHolder
       extends RecyclerView.ViewHolder {
      @BindView(R.id.app_icon) ImageView appIconImageView;
      @BindView(R.id.selected_check_box) CheckBox selectedCheckBox;
      View rootView;
      /**
       * An explicit reference to the enclosing adapter, which the inner class also holds
       * implicitly.
       */
      final PowerBoostAppAdapter adapter = PowerBoostAppAdapter.this;

      public PowerBoostAppItemViewHolder(View itemView) {
         super(itemView);
         // Binds the icon and checkbox fields before the root view is stored.
         ButterKnife.bind(this, itemView);
         this.rootView = itemView;
      }
   }
}
