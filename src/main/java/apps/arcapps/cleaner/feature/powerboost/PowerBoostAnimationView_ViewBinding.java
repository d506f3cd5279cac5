/*
 * Assigns PowerBoostAnimationView's six bound views from source and sends clicks on btn_stop to
 * stopButtonOnClickListener, which forwards them to the view's interaction listener. unbind nulls
 * the fields and detaches the click listener. Because target is cleared on the first call, a
 * second unbind throws IllegalStateException.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.view.PowerBoostAppAnimation;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PowerBoostAnimationView_ViewBinding implements Unbinder {
  private PowerBoostAnimationView target;

  /**
   * The view has no field for the stop button, so it is kept here only to remove its listener in
   * unbind.
   */
  private View stopButton;

  @UiThread
  public PowerBoostAnimationView_ViewBinding(final PowerBoostAnimationView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type.
    target.appCompleteCountTextView = Utils.findRequiredViewAsType(source, R.id.txt_boosted_app_count, "field 'appCompleteCountTextView'", TextView.class);
    target.boostedLabel = Utils.findRequiredViewAsType(source, R.id.txt_boosted_label, "field 'boostedLabel'", TextView.class);
    target.boostedSizeValueTextView = Utils.findRequiredViewAsType(source, R.id.txt_boosted_size_value, "field 'boostedSizeValueTextView'", TextView.class);
    target.currentlyBoostedAppTextView = Utils.findRequiredViewAsType(source, R.id.txt_current_app, "field 'currentlyBoostedAppTextView'", TextView.class);
    target.mbLabel = Utils.findRequiredViewAsType(source, R.id.txt_mb_label, "field 'mbLabel'", TextView.class);
    target.powerBoostAppAnimation = Utils.findRequiredViewAsType(source, R.id.power_boost_app_circle_animation, "field 'powerBoostAppAnimation'", PowerBoostAppAnimation.class);
    view = Utils.findRequiredView(source, R.id.btn_stop, "method 'stopButtonOnClickListener'");
    stopButton = view;
    // A debouncing listener, so quick repeated taps raise one stop request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopButtonOnClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    PowerBoostAnimationView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appCompleteCountTextView = null;
    target.boostedLabel = null;
    target.boostedSizeValueTextView = null;
    target.currentlyBoostedAppTextView = null;
    target.mbLabel = null;
    target.powerBoostAppAnimation = null;

    stopButton.setOnClickListener(null);
    stopButton = null;
  }
}
