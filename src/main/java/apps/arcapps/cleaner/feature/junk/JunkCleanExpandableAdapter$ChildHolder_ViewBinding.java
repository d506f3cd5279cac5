/*
 * Binds the six views of one JunkCleanExpandableAdapter.ChildHolder from a child-row layout and
 * clears them on unbind. The holder's constructor call to ButterKnife.bind reaches this class
 * through its _ViewBinding name suffix.
 */
package apps.arcapps.cleaner.feature.junk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class JunkCleanExpandableAdapter$ChildHolder_ViewBinding implements Unbinder {
  private JunkCleanExpandableAdapter.ChildHolder target;

  @UiThread
  public JunkCleanExpandableAdapter$ChildHolder_ViewBinding(JunkCleanExpandableAdapter.ChildHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if item_junk_child_base lacks
    // the id or the view has an unexpected type.
    target.check = Utils.findRequiredViewAsType(source, R.id.junk_child_list_check_box, "field 'check'", CheckBox.class);
    target.childBase = Utils.findRequiredViewAsType(source, R.id.junk_child_child_base, "field 'childBase'", LinearLayout.class);
    // groupBase is bound as a plain View, so any view type is accepted for that id.
    target.groupBase = Utils.findRequiredView(source, R.id.junk_child_group_base, "field 'groupBase'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.junk_child_list_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.junk_child_list_name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.junk_child_list_size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkCleanExpandableAdapter.ChildHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.childBase = null;
    target.groupBase = null;
    target.icon = null;
    target.name = null;
    target.size = null;
  }
}
