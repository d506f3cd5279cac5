/*
 * Pulses the boosting text once. It fades in over 250 ms, then out over 250 ms, one after the
 * other, so the pulse lasts 500 ms and ends at alpha 0.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

final class TextFadePoster implements Runnable {
    final TextFadeRunner runner;

    TextFadePoster(TextFadeRunner runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.runner.activity.mBoostingText, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(250);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.runner.activity.mBoostingText, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(250);
        animators.add(fadeIn);
        animators.add(fadeOut);
        AnimatorSet animatorSet = new AnimatorSet();
        // Sequential play starts the fade-out only when the fade-in ends, so the two alpha
        // animations never run at once.
        animatorSet.playSequentially(animators);
        animatorSet.start();
    }
}
