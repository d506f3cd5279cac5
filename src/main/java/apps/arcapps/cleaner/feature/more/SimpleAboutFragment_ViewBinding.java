/*
 * Binds SimpleAboutFragment's version TextView from an inflated view and clears it again on
 * unbind. The constructor fails if no view has that id or if that view is not a TextView.
 */
package apps.arcapps.cleaner.feature.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimpleAboutFragment_ViewBinding implements Unbinder {
  private SimpleAboutFragment target;

  @UiThread
  public SimpleAboutFragment_ViewBinding(SimpleAboutFragment target, View source) {
    this.target = target;

    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleAboutFragment target = this.target;
    // Because the first unbind nulls target, any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextVersion = null;
  }
}
