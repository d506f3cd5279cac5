/*
 * Binds the four views of JunkCleanAnimationFragment from its inflated layout by resource id and
 * clears them again on unbind. ButterKnife.bind in the fragment's onCreateView finds this class
 * through its _ViewBinding name suffix.
 */
package apps.arcapps.cleaner.feature.junk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class JunkCleanAnimationFragment_ViewBinding implements Unbinder {
  private JunkCleanAnimationFragment target;

  @UiThread
  public JunkCleanAnimationFragment_ViewBinding(JunkCleanAnimationFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, naming the field in the message, when the id
    // is absent from the layout; the AsType variants also throw when the view has the wrong class.
    target.animationBase = Utils.findRequiredView(source, R.id.animation_base, "field 'animationBase'");
    target.animationJunkIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'animationJunkIcon'", ImageView.class);
    target.captionTextView = Utils.findRequiredViewAsType(source, R.id.caption, "field 'captionTextView'", TextView.class);
    target.sizeValueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'sizeValueTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkCleanAnimationFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationBase = null;
    target.animationJunkIcon = null;
    target.captionTextView = null;
    target.sizeValueTextView = null;
  }
}
