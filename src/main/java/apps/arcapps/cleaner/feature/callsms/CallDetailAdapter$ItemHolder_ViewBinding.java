/*
 * Connects each field of a call row holder to its view: the time, name and number TextViews, the
 * type ImageView, the CheckBox, and the CircleImageView for the contact photo. Each lookup checks
 * the class and throws, naming the field, if the view is missing or of another type. unbind()
 * clears all six fields once; the target is nulled first, so a repeat call throws
 * IllegalStateException.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallDetailAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CallDetailAdapter.ItemHolder target;

  @UiThread
  public CallDetailAdapter$ItemHolder_ViewBinding(CallDetailAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.callTime = Utils.findRequiredViewAsType(source, R.id.call_time, "field 'callTime'", TextView.class);
    target.callTypeIcon = Utils.findRequiredViewAsType(source, R.id.call_type_icon, "field 'callTypeIcon'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.call_checkbox, "field 'checkBox'", CheckBox.class);
    // The photo view must be a CircleImageView, because the adapter loads pictures into it with
    // Picasso.
    target.contactIcon = Utils.findRequiredViewAsType(source, R.id.call_contact_icon, "field 'contactIcon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.call_name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.call_number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    CallDetailAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callTime = null;
    target.callTypeIcon = null;
    target.checkBox = null;
    target.contactIcon = null;
    target.name = null;
    target.number = null;
  }
}
