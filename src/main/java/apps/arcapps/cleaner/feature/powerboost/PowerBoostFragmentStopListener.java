/*
 * Routes a click on the animation fragment's stop button to the fragment's
 * stopButtonOnClickListener. It goes through Butter Knife's debouncing base class.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PowerBoostFragmentStopListener extends DebouncingOnClickListener {
  final PowerBoostAnimationFragment_ViewBinding binding;
  final PowerBoostAnimationFragment fragment;

  PowerBoostFragmentStopListener(PowerBoostAnimationFragment_ViewBinding binding, PowerBoostAnimationFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Reached through the base class's onClick, which drops repeat taps that arrive before it
   * re-enables itself.
   */
  @Override
  public final void doClick(View view) {
    this.fragment.stopButtonOnClickListener();
  }
}
