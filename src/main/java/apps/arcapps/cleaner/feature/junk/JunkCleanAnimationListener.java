/*
 * Forwards the end of the cleaning animation to the fragment's listener via onAnimationFinished;
 * the call is skipped while the host activity is finishing, but a detached fragment with no
 * activity still triggers it.
 */
package apps.arcapps.cleaner.feature.junk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class JunkCleanAnimationListener extends AnimatorListenerAdapter {
  final JunkCleanAnimationFragment fragment;

  JunkCleanAnimationListener(JunkCleanAnimationFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (fragment.getActivity() == null || !fragment.getActivity().isFinishing()) {
      fragment.listener.onAnimationFinished();
    }
  }
}
