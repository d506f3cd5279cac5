/*
 * Binds the four views of one JunkCleanExpandableAdapter.GroupHolder from a group-row layout and
 * clears them on unbind. The holder's constructor call to ButterKnife.bind finds this class
 * through its _ViewBinding name suffix.
 */
package apps.arcapps.cleaner.feature.junk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class JunkCleanExpandableAdapter$GroupHolder_ViewBinding implements Unbinder {
  private JunkCleanExpandableAdapter.GroupHolder target;

  @UiThread
  public JunkCleanExpandableAdapter$GroupHolder_ViewBinding(JunkCleanExpandableAdapter.GroupHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type in item_junk_group_section throws
    // IllegalStateException, naming the field.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.junk_group_list_arrow_icon, "field 'arrow'", ImageView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.junk_group_list_check_box, "field 'check'", CheckBox.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.junk_group_list_name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.junk_group_list_size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkCleanExpandableAdapter.GroupHolder target = this.target;
    // The first unbind sets target to null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.check = null;
    target.name = null;
    target.size = null;
  }
}
