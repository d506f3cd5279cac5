/*
 * Sets the edit screen's action button to alpha 0 and makes it visible when the fade-in animator
 * it listens to starts.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The action button stays invisible until its fade-in starts from alpha 0.
 */
final class FadeInAnimationListener extends AnimatorListenerAdapter {
    final GameboostEditActivity activity;

    FadeInAnimationListener(GameboostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // Alpha is zeroed before the view becomes visible, so the button doesn't show at full
        // opacity before the animator's first value.
        this.activity.actionButton.setAlpha(0.0f);
        this.activity.actionButton.setVisibility(View.VISIBLE);
    }
}
