/*
 * Fades the shortcut screen's two titles and thunder icon in together over 350 ms, then out
 * together over 200 ms, for a 550 ms sequence.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorSet;

import apps.arcapps.cleaner.utils.AnimatorUtils;

final class TitleAnimationPoster implements Runnable {
    final TitleAnimationRunner runner;

    TitleAnimationPoster(TitleAnimationRunner runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator[] steps = new Animator[]{AnimatorUtils.playTogether(AnimatorUtils.fadeIn(this.runner.activity.mTitle1), AnimatorUtils.fadeIn(this.runner.activity.mTitle2), AnimatorUtils.fadeIn(this.runner.activity.mIconThunder)).setDuration(350), AnimatorUtils.playTogether(AnimatorUtils.fadeOut(this.runner.activity.mTitle1), AnimatorUtils.fadeOut(this.runner.activity.mTitle2), AnimatorUtils.fadeOut(this.runner.activity.mIconThunder)).setDuration(200)};
        // Sequential play holds the fade-out group until the fade-in group ends.
        animatorSet.playSequentially(steps);
        animatorSet.start();
    }
}
