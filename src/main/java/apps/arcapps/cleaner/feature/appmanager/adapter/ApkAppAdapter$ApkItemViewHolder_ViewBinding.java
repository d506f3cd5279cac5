/*
 * Wires an ApkItemViewHolder to its row layout by resource id. It fills the holder's view fields
 * and sends clicks on the base layout to onItemClick through ApkItemClickListener. unbind reverses
 * this and may be called once. The description strings only name the field or method in the error
 * Butter Knife raises when a required view is missing or has the wrong type.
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

public class ApkAppAdapter$ApkItemViewHolder_ViewBinding implements Unbinder {
  private ApkAppAdapter.ApkItemViewHolder target;

  private View baseView;

  @UiThread
  public ApkAppAdapter$ApkItemViewHolder_ViewBinding(final ApkAppAdapter.ApkItemViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_app_list_base, "field 'checkableRelativeLayout' and method 'onItemClick'");
    target.checkableRelativeLayout = Utils.castView(view, R.id.item_app_list_base, "field 'checkableRelativeLayout'", CheckableRelativeLayout.class);
    // The base view is kept so unbind can detach its click listener.
    baseView = view;
    view.setOnClickListener(new ApkItemClickListener(this, target));
    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.item_app_list_icon, "field 'imgAppIcon'", ImageView.class);
    target.txtAppInstalled = Utils.findRequiredViewAsType(source, R.id.item_app_list_installed, "field 'txtAppInstalled'", TextView.class);
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.item_app_list_name, "field 'txtAppName'", TextView.class);
    target.txtAppSize = Utils.findRequiredViewAsType(source, R.id.item_app_list_size, "field 'txtAppSize'", TextView.class);
    target.txtAppVersion = Utils.findRequiredViewAsType(source, R.id.item_app_list_version, "field 'txtAppVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    ApkAppAdapter.ApkItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkableRelativeLayout = null;
    target.imgAppIcon = null;
    target.txtAppInstalled = null;
    target.txtAppName = null;
    target.txtAppSize = null;
    target.txtAppVersion = null;

    // Detaching the listener stops later clicks from reaching a holder whose fields are now null.
    baseView.setOnClickListener(null);
    baseView = null;
  }
}
