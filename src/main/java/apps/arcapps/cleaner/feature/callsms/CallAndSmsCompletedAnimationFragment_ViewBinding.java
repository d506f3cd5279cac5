/*
 * Implements ButterKnife's Unbinder for the animation fragment. The constructor finds
 * animation_base and caption in the given view and writes them into the fragment's fields, and
 * throws if either is missing or caption is not a TextView. unbind() nulls both fields and the
 * target, so a second call throws IllegalStateException.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CallAndSmsCompletedAnimationFragment_ViewBinding implements Unbinder {
  private CallAndSmsCompletedAnimationFragment target;

  @UiThread
  public CallAndSmsCompletedAnimationFragment_ViewBinding(CallAndSmsCompletedAnimationFragment target,
      View source) {
    this.target = target;

    target.animationBase = Utils.findRequiredView(source, R.id.animation_base, "field 'animationBase'");
    target.captionTextView = Utils.findRequiredViewAsType(source, R.id.caption, "field 'captionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CallAndSmsCompletedAnimationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationBase = null;
    target.captionTextView = null;
  }
}
