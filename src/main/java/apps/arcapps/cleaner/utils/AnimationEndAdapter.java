/*
 * Empty start and repeat callbacks; the class stays abstract, so subclasses write only
 * onAnimationEnd.
 */
package apps.arcapps.cleaner.utils;

import android.view.animation.Animation;

/**
 * An {@link Animation.AnimationListener} for listeners that only act when the animation ends.
 */
public abstract class AnimationEndAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
