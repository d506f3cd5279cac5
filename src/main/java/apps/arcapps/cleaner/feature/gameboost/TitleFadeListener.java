/*
 * Listens to the game boost screen's title fade-out. When it ends, the first centre title is
 * emptied and the second shows selectedGame's appName, so selectedGame must be set before the fade
 * ends.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the ready titles have faded out, the second title names the game being boosted.
 */
final class TitleFadeListener extends AnimatorListenerAdapter {
    final GameboostActivity activity;

    TitleFadeListener(GameboostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.mCenterTitle1.setText("");
        this.activity.mCenterTitle2.setText(this.activity.selectedGame.appName);
    }
}
