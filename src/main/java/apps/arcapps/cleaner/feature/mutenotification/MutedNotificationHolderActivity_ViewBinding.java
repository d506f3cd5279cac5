/*
 * Binds the holder screen's list, content container and empty screen, and attaches its own
 * listener object to each of the two clear-all views (text and icon) declared for clearAllOnClick.
 * Both clickable views are kept so unbind can detach their listeners. unbind nulls each bound
 * field and throws if called a second time.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MutedNotificationHolderActivity_ViewBinding implements Unbinder {
  private MutedNotificationHolderActivity target;

  private View clearAllTextView;

  private View clearAllIconView;

  @UiThread
  public MutedNotificationHolderActivity_ViewBinding(MutedNotificationHolderActivity target,
      View source) {
    this.target = target;

    target.contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.noMutedNotificationsScreen = Utils.findRequiredView(source, R.id.no_muted_notifications_screen, "field 'noMutedNotificationsScreen'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The text and the icon have no fields on the activity; each is only a click target, and this
    // binding keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.clear_all_text, "method 'clearAllOnClick'");
    clearAllTextView = view;
    view.setOnClickListener(new ClearAllClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.clear_all_icon, "method 'clearAllOnClick'");
    clearAllIconView = view;
    view.setOnClickListener(new ClearAllTapListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MutedNotificationHolderActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.noMutedNotificationsScreen = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    clearAllTextView.setOnClickListener(null);
    clearAllTextView = null;

    clearAllIconView.setOnClickListener(null);
    clearAllIconView = null;
  }
}
