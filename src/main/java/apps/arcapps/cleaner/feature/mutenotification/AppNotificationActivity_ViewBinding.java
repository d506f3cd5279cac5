/*
 * Binds AppNotificationActivity's fields to views in the inflated layout and wires two click
 * targets through debouncing listeners. The switch goes to enableQuietNotificationsSwitchToggled,
 * and the row around it goes to switchContainerOnClick. Both clickable views are kept so that
 * unbind can detach their listeners. unbind nulls every bound field and may run only once.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppNotificationActivity_ViewBinding implements Unbinder {
  private AppNotificationActivity target;

  private View enableSwitchView;

  private View switchContainerView;

  @UiThread
  public AppNotificationActivity_ViewBinding(AppNotificationActivity target, View source) {
    this.target = target;

    View view;
    // The switch is looked up once and used both as the field and as a click target. castView
    // fails, naming the field, if that view is not a Switch.
    view = Utils.findRequiredView(source, R.id.enable_service_switch, "field 'enableQuietNotificationsSwitch' and method 'enableQuietNotificationsSwitchToggled'");
    target.enableQuietNotificationsSwitch = Utils.castView(view, R.id.enable_service_switch, "field 'enableQuietNotificationsSwitch'", Switch.class);
    enableSwitchView = view;
    view.setOnClickListener(new EnableSwitchClickListener(this, target));
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The overlay is kept as a plain View, since only its visibility is changed.
    target.recyclerViewOverlay = Utils.findRequiredView(source, R.id.recyclerView_overlay, "field 'recyclerViewOverlay'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_sub, "field 'toolbarSubTitle'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The container has no field on the activity and is only a click target, so this binding's
    // reference is what unbind uses to reach it.
    view = Utils.findRequiredView(source, R.id.switch_container, "method 'switchContainerOnClick'");
    switchContainerView = view;
    view.setOnClickListener(new SwitchContainerClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AppNotificationActivity target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enableQuietNotificationsSwitch = null;
    target.recyclerView = null;
    target.recyclerViewOverlay = null;
    target.toolbar = null;
    target.toolbarSubTitle = null;
    target.toolbarTitle = null;

    // Detaching the listeners drops their references to the activity from views that could outlive
    // this binding.
    enableSwitchView.setOnClickListener(null);
    enableSwitchView = null;

    switchContainerView.setOnClickListener(null);
    switchContainerView = null;
  }
}
