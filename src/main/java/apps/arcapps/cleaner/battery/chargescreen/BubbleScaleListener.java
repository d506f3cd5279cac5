/*
 * Listens to a bubble's scale animation: when scaling starts it sets the bubble's alpha to 0.5
 * through a reflected setter, and when scaling ends it ends the paired path-following animator, so
 * the 10600 ms movement stops once the 5300 ms scale finishes.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import apps.arcapps.cleaner.battery.view.ChargingBubbleView;

import java.lang.reflect.Method;

final class BubbleScaleListener extends AnimatorListenerAdapter {

    final ChargingBubbleAnimator controller;
    final Method alphaMethod;
    final ChargingBubbleView bubble;
    final ValueAnimator positionAnimator;

    BubbleScaleListener(ChargingBubbleAnimator controller, Method alphaMethod, ChargingBubbleView bubble, ValueAnimator positionAnimator) {
        this.controller = controller;
        this.alphaMethod = alphaMethod;
        this.bubble = bubble;
        this.positionAnimator = positionAnimator;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        try {
            // Reflection failures are printed and ignored, so the animation goes on without the
            // alpha change.
            alphaMethod.invoke(bubble, 0.5f);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        positionAnimator.end();
    }
}
