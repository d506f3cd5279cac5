/*
 * When a bubble2 stage starts, builds the bubble3 stage for the same bubble index and stores it in
 * secondAnimator. It chains ThirdPhaseStartListener onto that stage and posts SecondPhaseRunnable
 * to start it 700 ms later, so the third view trails the second by that gap.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.utils.DensityUtils;

import java.lang.reflect.Method;

final class SecondPhaseStartListener extends AnimatorListenerAdapter {

    final ChargingBubbleAnimator controller;
    final int index;

    SecondPhaseStartListener(ChargingBubbleAnimator controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Both control points sit near (150, 80) dp, which pulls the curve between (4, 46) and
        // (185, 48) toward that one point.
        float startX = DensityUtils.dpToPx(controller.context, 4.0f);
        float startY = DensityUtils.dpToPx(controller.context, 46.0f);
        float controlX1 = DensityUtils.dpToPx(controller.context, 150.0f);
        float controlY1 = DensityUtils.dpToPx(controller.context, 81.0f);
        float controlX2 = DensityUtils.dpToPx(controller.context, 150.0f);
        float controlY2 = DensityUtils.dpToPx(controller.context, 79.0f);
        float endX = DensityUtils.dpToPx(controller.context, 185.0f);
        float endY = DensityUtils.dpToPx(controller.context, 48.0f);
        Method setCoordinateMethod = controller.bubble3.getSetCoordinateMethod(index);
        Method setAlphaMethod = controller.bubble3.getSetAlphaMethod(index);
        // A target scale of 0.5 falls between bubble2's 0.3 and bubble4's 0.8.
        controller.secondAnimator = controller.createAnimator(controller.bubble3, controller.bubble3.getScaleProperty(index), controller.bubble3.getAlphaProperty(index), setCoordinateMethod, setAlphaMethod, startX, startY, controlX1, controlY1, controlX2, controlY2, endX, endY, 0.0f, 0.5f);
        controller.secondAnimator.addListener(new ThirdPhaseStartListener(controller, index));
        AppExecutor.getHandler().postDelayed(new SecondPhaseRunnable(controller), 700L);
    }
}
