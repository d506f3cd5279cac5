/*
 * RecyclerView holder that keeps the binder which created it, for bindViewHolder.
 */
package apps.arcapps.cleaner.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 持有ViewBinder的ViewHolder
 */
public class BinderViewHolder extends RecyclerView.ViewHolder {
  ViewBinder binder;

  public BinderViewHolder(View itemView) {
    super(itemView);
  }
}
