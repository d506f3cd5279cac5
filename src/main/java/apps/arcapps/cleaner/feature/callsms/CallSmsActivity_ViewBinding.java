/*
 * Looks up the action button, list, reveal bubble and ad view of CallSmsActivity by id and assigns
 * them to its fields. A lookup fails with an exception naming the field if a required view is
 * absent, or, for the button and the list, if it is of another type.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CallSmsActivity_ViewBinding implements Unbinder {
  private CallSmsActivity target;

  @UiThread
  public CallSmsActivity_ViewBinding(CallSmsActivity target, View source) {
    this.target = target;

    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.call_sms_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.revealEndTransitionBubble = Utils.findRequiredView(source, R.id.reveal_end_transition_bubble, "field 'revealEndTransitionBubble'");
    target.smallNativeAdView = Utils.findRequiredView(source, R.id.sms_native_ad_down, "field 'smallNativeAdView'");
  }

  @Override
  public void unbind() {
    CallSmsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.recyclerView = null;
    target.revealEndTransitionBubble = null;
    target.smallNativeAdView = null;
  }
}
