/*
 * Implements ButterKnife's Unbinder for CallDetailActivity. The constructor finds each view the
 * activity marks with @BindView in the source view and writes it into the matching field, checking
 * the class where a specific type is needed. If a view is missing or of the wrong class, Utils
 * throws and names the field in its message. unbind() clears all six fields and the stored target,
 * so a second call throws IllegalStateException and it can run at most once per binding.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CallDetailActivity_ViewBinding implements Unbinder {
  private CallDetailActivity target;

  @UiThread
  public CallDetailActivity_ViewBinding(CallDetailActivity target, View source) {
    this.target = target;

    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", Button.class);
    target.allCallsCheckbox = Utils.findRequiredViewAsType(source, R.id.all_calls_checkbox, "field 'allCallsCheckbox'", CheckBox.class);
    target.emptyCallLogContainer = Utils.findRequiredViewAsType(source, R.id.call_log_empty_container, "field 'emptyCallLogContainer'", FrameLayout.class);
    // The bubble is looked up as a plain View with no type check, so any view class in the layout
    // works for it.
    target.revealEndTransitionBubble = Utils.findRequiredView(source, R.id.reveal_end_transition_bubble, "field 'revealEndTransitionBubble'");
    target.stickyListHeadersListView = Utils.findRequiredViewAsType(source, R.id.all_calls_list, "field 'stickyListHeadersListView'", StickyListHeadersListView.class);
    target.totalCallsTextView = Utils.findRequiredViewAsType(source, R.id.total_calls_textview, "field 'totalCallsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CallDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.allCallsCheckbox = null;
    target.emptyCallLogContainer = null;
    target.revealEndTransitionBubble = null;
    target.stickyListHeadersListView = null;
    target.totalCallsTextView = null;
  }
}
