/*
 * Wires an AppItemViewHolder to its row layout by resource id. It fills the icon, name and size
 * fields and sends base-layout clicks to onItemClick through InstalledItemClickListener. unbind
 * clears the fields and listener and may run only once. The description strings serve only to name
 * the field in the error raised for a missing or mistyped view.
 */
package apps.arcapps.cleaner.feature.appmanager.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.view.CheckableRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InstalledAppAdapter$AppItemViewHolder_ViewBinding implements Unbinder {
  private InstalledAppAdapter.AppItemViewHolder target;

  private View baseView;

  @UiThread
  public InstalledAppAdapter$AppItemViewHolder_ViewBinding(final InstalledAppAdapter.AppItemViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_app_list_base, "field 'checkableRelativeLayout' and method 'onItemClick'");
    target.checkableRelativeLayout = Utils.castView(view, R.id.item_app_list_base, "field 'checkableRelativeLayout'", CheckableRelativeLayout.class);
    // Kept so unbind can later remove the click listener it attaches here.
    baseView = view;
    view.setOnClickListener(new InstalledItemClickListener(this, target));
    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.item_app_list_icon, "field 'imgAppIcon'", ImageView.class);
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.item_app_list_name, "field 'txtAppName'", TextView.class);
    target.txtAppSize = Utils.findRequiredViewAsType(source, R.id.item_app_list_size, "field 'txtAppSize'", TextView.class);
  }

  @Override
  public void unbind() {
    InstalledAppAdapter.AppItemViewHolder target = this.target;
    // Guards against a second unbind, whose target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkableRelativeLayout = null;
    target.imgAppIcon = null;
    target.txtAppName = null;
    target.txtAppSize = null;

    baseView.setOnClickListener(null);
    baseView = null;
  }
}
