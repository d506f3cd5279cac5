/*
 * Connects PowerBoostActivity's bound fields to views found under source, and sends clicks on the
 * power boost button to its onClick. unbind nulls those fields and removes the click listener.
 * Because target is cleared on the first call, a second unbind throws IllegalStateException.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.view.RevealButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PowerBoostActivity_ViewBinding implements Unbinder {
  private PowerBoostActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's fields are nulled.
   */
  private View powerBoostButton;

  @UiThread
  public PowerBoostActivity_ViewBinding(final PowerBoostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.power_boost_button, "field 'actionRevealButton' and method 'onClick'");
    target.actionRevealButton = Utils.castView(view, R.id.power_boost_button, "field 'actionRevealButton'", RevealButton.class);
    powerBoostButton = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so onClick is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cleanupSizeTextView = Utils.findRequiredViewAsType(source, R.id.top_section_clean_size, "field 'cleanupSizeTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.revealEndTransitionBubble = Utils.findRequiredView(source, R.id.reveal_end_transition_bubble, "field 'revealEndTransitionBubble'");
    target.selectedAppCountTextView = Utils.findRequiredViewAsType(source, R.id.selected_app_count, "field 'selectedAppCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PowerBoostActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionRevealButton = null;
    target.cleanupSizeTextView = null;
    target.recyclerView = null;
    target.revealEndTransitionBubble = null;
    target.selectedAppCountTextView = null;

    powerBoostButton.setOnClickListener(null);
    powerBoostButton = null;
  }
}
