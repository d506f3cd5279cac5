/*
 * Listens for the circular reveal that ButtonLayoutChangeListener plays. When the reveal starts,
 * it sets the action button VISIBLE without changing its alpha.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The action button stays invisible until its reveal starts.
 */
final class RevealAnimationListener extends AnimatorListenerAdapter {
    final GameboostEditActivity activity;

    RevealAnimationListener(GameboostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.actionButton.setVisibility(View.VISIBLE);
    }
}
