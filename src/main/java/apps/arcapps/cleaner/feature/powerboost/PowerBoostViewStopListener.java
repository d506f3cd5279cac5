/*
 * Sends clicks on the animation view's stop button to the view's stopButtonOnClickListener.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PowerBoostViewStopListener extends DebouncingOnClickListener {
  final PowerBoostAnimationView_ViewBinding binding;
  final PowerBoostAnimationView view;

  PowerBoostViewStopListener(PowerBoostAnimationView_ViewBinding binding, PowerBoostAnimationView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    // Only clicks that pass the debouncing base class get here, so rapid taps call the view once.
    this.view.stopButtonOnClickListener();
  }
}
