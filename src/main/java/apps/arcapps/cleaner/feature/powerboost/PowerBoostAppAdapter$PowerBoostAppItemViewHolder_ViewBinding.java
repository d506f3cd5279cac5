/*
 * Fills the view holder's icon and checkbox fields from the inflated item view, and nulls them in
 * unbind. A second unbind throws. No click handling is set up here; the adapter sets clicks on the
 * row's root view.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PowerBoostAppAdapter$PowerBoostAppItemViewHolder_ViewBinding implements Unbinder {
  private PowerBoostAppAdapter.PowerBoostAppItemViewHolder target;

  @UiThread
  public PowerBoostAppAdapter$PowerBoostAppItemViewHolder_ViewBinding(PowerBoostAppAdapter.PowerBoostAppItemViewHolder target,
      View source) {
    this.target = target;

    target.appIconImageView = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIconImageView'", ImageView.class);
    target.selectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_check_box, "field 'selectedCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PowerBoostAppAdapter.PowerBoostAppItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIconImageView = null;
    target.selectedCheckBox = null;
  }
}
