/*
 * Butter Knife binding for GroupLoadingHolder: the constructor looks up each of the row's five
 * views by id and stores it in the holder, and unbind clears them. findRequiredViewAsType fails
 * with an exception naming the field when a view is missing or has another type.
 */
package apps.arcapps.cleaner.feature.junk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JunkMultiExpandableAdapter$GroupLoadingHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its presence marks the bindings as live.
   */
  private JunkMultiExpandableAdapter.GroupLoadingHolder target;

  @UiThread
  public JunkMultiExpandableAdapter$GroupLoadingHolder_ViewBinding(JunkMultiExpandableAdapter.GroupLoadingHolder target,
      View source) {
    this.target = target;

    target.completeIcon = Utils.findRequiredViewAsType(source, R.id.junk_loading_item_complete, "field 'completeIcon'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.junk_loading_item_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.junk_loading_item_name, "field 'name'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.junk_loading_item_progress, "field 'progress'", ProgressBar.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.junk_loading_item_size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkMultiExpandableAdapter.GroupLoadingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.completeIcon = null;
    target.icon = null;
    target.name = null;
    target.progress = null;
    target.size = null;
  }
}
