/*
 * Listens for the end of the game boost screen's boost animation. It stops the blink scheduler,
 * then chains a 200 ms fade-out of the progress bar and second title with a 300 ms fade-in of that
 * title. BoostEndAnimatorListener runs after the fade-out and LaunchAppAnimatorListener after the
 * fade-in.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import apps.arcapps.cleaner.utils.AnimatorUtils;

/**
 * When the boost animation ends: the blinking stops, the progress and titles fade out and are
 * reset, the launch title fades in, and then the game starts.
 */
final class BoostAnimationListener extends AnimatorListenerAdapter {
    final GameboostActivity activity;

    BoostAnimationListener(GameboostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // shutdownNow cancels the scheduled blink so nothing flashes during the fade; the
        // scheduler rejects new tasks after this.
        this.activity.scheduler.shutdownNow();

        Animator hide = AnimatorUtils.playTogether(AnimatorUtils.fadeOut(this.activity.mProgressBar),
                AnimatorUtils.fadeOut(this.activity.mCenterTitle2)).setDuration(200L);
        hide.addListener(new BoostEndAnimatorListener(this.activity));
        Animator show = AnimatorUtils.fadeIn(this.activity.mCenterTitle2).setDuration(300L);
        show.addListener(new LaunchAppAnimatorListener(this.activity));

        AnimatorSet set = new AnimatorSet();
        // playSequentially starts the fade-in only after the fade-out has ended, so the whole
        // sequence takes 500 ms.
        set.playSequentially(hide, show);
        set.start();
    }
}
