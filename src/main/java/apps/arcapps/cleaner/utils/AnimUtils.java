package apps.arcapps.cleaner.utils;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Short names for the animators of the game boost screens; the animators come from AnimatorUtils
 * and are returned unstarted.
 */
public final class AnimUtils {

    private AnimUtils() {
    }

    public static Animator fadeIn(View view) {
        return AnimatorUtils.fadeIn(view);
    }

    public static Animator fadeOut(View view) {
        return AnimatorUtils.fadeOut(view);
    }

    public static Animator together(Animator... animators) {
        return AnimatorUtils.playTogether(animators);
    }

    public static Animator propertyAnimator(View view, Interpolator interpolator,
                                            PropertyValuesHolder[] values) {
        return AnimatorUtils.animateWith(view, interpolator, values);
    }

    /**
     * Needs API 21 and a laid-out view.
     */
    public static Animator circularReveal(View view, int centerX, int centerY) {
        return AnimatorUtils.circularReveal(view, centerX, centerY);
    }
}
