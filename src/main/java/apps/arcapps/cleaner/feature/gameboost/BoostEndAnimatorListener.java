/*
 * When the boost animation ends, resets the boosting text and progress bar, hides the text and
 * switches the center titles to the chosen game.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.utils.ViewUtils;

final class BoostEndAnimatorListener extends AnimatorListenerAdapter {
    final GameboostActivity activity;

    BoostEndAnimatorListener(GameboostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ViewUtils.reset(this.activity.mBoostingText);
        ViewUtils.reset(this.activity.mProgressBar);
        // Runs after the reset, so the text ends at alpha 0 whatever the reset did.
        this.activity.mBoostingText.setAlpha(0.0f);
        this.activity.mCenterTitle1.setText("");
        // selectedGame must be non-null here, or this line throws.
        this.activity.mCenterTitle2.setText(this.activity.selectedGame.packageName + "...");
    }
}
