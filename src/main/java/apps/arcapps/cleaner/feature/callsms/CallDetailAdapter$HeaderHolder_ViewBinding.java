/*
 * Binds the section header holder's title field to call_section_title, which must be a TextView.
 * unbind() nulls that field and the target, so calling it twice throws IllegalStateException.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CallDetailAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private CallDetailAdapter.HeaderHolder target;

  @UiThread
  public CallDetailAdapter$HeaderHolder_ViewBinding(CallDetailAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.call_section_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CallDetailAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
