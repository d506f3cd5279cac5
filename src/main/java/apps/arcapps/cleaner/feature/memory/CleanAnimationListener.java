/*
 * Forwards the end of the animation it is attached to as onAnimationFinished on the fragment's
 * listener.
 */
package apps.arcapps.cleaner.feature.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells the host that the freed-memory animation has ended.
 */
final class CleanAnimationListener extends AnimatorListenerAdapter {
    final MemoryCleanAnimationFragment fragment;

    CleanAnimationListener(MemoryCleanAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // When the fragment has no listener set, the end of the animation is ignored.
        if (fragment.listener != null) {
            fragment.listener.onAnimationFinished();
        }
    }
}
