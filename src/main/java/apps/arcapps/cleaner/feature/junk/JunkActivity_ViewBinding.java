/*
 * Binds the junk screen's views into a JunkActivity. The constructor looks up each required view
 * under source, casts it to its field type and stores it, and makes the clean button call the
 * activity through JunkActivityClickAction. unbind clears those fields and the button's click
 * listener, and a second unbind throws because target is already null.
 */
package apps.arcapps.cleaner.feature.junk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JunkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind is refused.
   */
  private JunkActivity target;

  /**
   * Kept so that unbind can remove the click listener from the clean button.
   */
  private View boostButtonView;

  @UiThread
  public JunkActivity_ViewBinding(final JunkActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method and is used in the error raised when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.junk_clean_top_clean_button, "field 'mBoostButton' and method 'onClick'");
    target.mBoostButton = Utils.castView(view, R.id.junk_clean_top_clean_button, "field 'mBoostButton'", Button.class);
    boostButtonView = view;
    // The same view is stored as the button field and also receives the click listener.
    view.setOnClickListener(new JunkActivityClickAction(this, target));
    target.mCleaningSize = Utils.findRequiredViewAsType(source, R.id.junk_clean_top_text_size, "field 'mCleaningSize'", TextView.class);
    target.mCleaningSizeSuffix = Utils.findRequiredViewAsType(source, R.id.junk_clean_top_text_size_suffix, "field 'mCleaningSizeSuffix'", TextView.class);
    target.mFreeableText = Utils.findRequiredViewAsType(source, R.id.junk_clean_top_text_size_feeable, "field 'mFreeableText'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.junk_clean_expandable_list_view, "field 'mListView'", ExpandableListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.junk_clean_top_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mRunningText = Utils.findRequiredViewAsType(source, R.id.junk_clean_top_running_text, "field 'mRunningText'", TextView.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.junk_clean_top_status, "field 'mStatusText'", TextView.class);
    target.revealEndTransitionBubble = Utils.findRequiredView(source, R.id.reveal_end_transition_bubble, "field 'revealEndTransitionBubble'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoostButton = null;
    target.mCleaningSize = null;
    target.mCleaningSizeSuffix = null;
    target.mFreeableText = null;
    target.mListView = null;
    target.mProgressBar = null;
    target.mRunningText = null;
    target.mStatusText = null;
    target.revealEndTransitionBubble = null;

    // Removing the listener drops the button's reference to the click action.
    boostButtonView.setOnClickListener(null);
    boostButtonView = null;

  }
}
