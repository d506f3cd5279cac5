/*
 * Butter Knife click binding: the debouncing base class drops rapid repeat taps, and doClick
 * forwards the rest to JunkActivity.onClick without passing the view.
 */
package apps.arcapps.cleaner.feature.junk;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class JunkActivityClickAction extends DebouncingOnClickListener {
  final JunkActivity_ViewBinding binding;
  final JunkActivity activity;

  JunkActivityClickAction(JunkActivity_ViewBinding binding, JunkActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick();
  }
}
