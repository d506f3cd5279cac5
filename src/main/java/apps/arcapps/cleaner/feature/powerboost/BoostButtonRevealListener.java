/*
 * Sets the boost button's label at the end of the reveal animation.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Puts the label on the boost button once its reveal has ended.
 */
final class BoostButtonRevealListener extends AnimatorListenerAdapter {
    final PowerBoostActivity activity;
    final String buttonText;

    BoostButtonRevealListener(PowerBoostActivity activity, String buttonText) {
        this.activity = activity;
        this.buttonText = buttonText;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Until the animation ends the button keeps whatever text it had, so the label appears
        // only on the fully revealed button.
        activity.actionRevealButton.setText(buttonText);
    }
}
