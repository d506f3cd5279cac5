/*
 * Listens to the editor's action button layout. When the width changes from zero to nonzero, it
 * plays a 500 ms circular reveal whose listener shows the button as the reveal starts.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.view.View;

import apps.arcapps.cleaner.utils.AnimatorUtils;

/**
 * Runs once. When the action button gets its first size after it was attached, the reveal is
 * played again at that size, since a reveal of a button with no size shows nothing.
 */
final class ButtonLayoutChangeListener implements View.OnLayoutChangeListener {
    final GameboostEditActivity activity;

    ButtonLayoutChangeListener(GameboostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener is removed first, so it acts on a single layout pass even when no reveal is
        // played.
        view.removeOnLayoutChangeListener(this);
        if (oldRight - oldLeft == 0 && right - left > 0 && view.isAttachedToWindow()) {
            // The centre x is half the width and the y is the height, so a 200 by 80 button
            // reveals from (100, 80).
            Animator animator = AnimatorUtils.circularReveal(view, (right - left) / 2, bottom - top);
            animator.setDuration(500L);
            animator.addListener(new RevealAnimationListener(this.activity));
            animator.start();
        }
    }
}
