/*
 * When a bubble3 stage starts, builds the bubble4 stage for the same index and stores it in
 * thirdAnimator. It chains CycleStartListener onto that stage, which moves on to the next index,
 * and ThirdPhaseRunnable starts the stage 700 ms later. This closes the loop bubble1, bubble2,
 * bubble3, bubble4, then bubble1 again.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.utils.DensityUtils;

import java.lang.reflect.Method;

final class ThirdPhaseStartListener extends AnimatorListenerAdapter {

    final ChargingBubbleAnimator controller;
    final int index;

    ThirdPhaseStartListener(ChargingBubbleAnimator controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        // This curve ends at (185, 68) dp rather than the (185, 48) the other stages use, and its
        // control points (107, 7) and (160, 11) pull it toward small y.
        float startX = DensityUtils.dpToPx(controller.context, 5.0f);
        float startY = DensityUtils.dpToPx(controller.context, 52.0f);
        float controlX1 = DensityUtils.dpToPx(controller.context, 107.0f);
        float controlY1 = DensityUtils.dpToPx(controller.context, 7.0f);
        float controlX2 = DensityUtils.dpToPx(controller.context, 160.0f);
        float controlY2 = DensityUtils.dpToPx(controller.context, 11.0f);
        float endX = DensityUtils.dpToPx(controller.context, 185.0f);
        float endY = DensityUtils.dpToPx(controller.context, 68.0f);
        Method setCoordinateMethod = controller.bubble4.getSetCoordinateMethod(index);
        Method setAlphaMethod = controller.bubble4.getSetAlphaMethod(index);
        // A target scale of 0.8 is the largest after bubble1's 1.0.
        controller.thirdAnimator = controller.createAnimator(controller.bubble4, controller.bubble4.getScaleProperty(index), controller.bubble4.getAlphaProperty(index), setCoordinateMethod, setAlphaMethod, startX, startY, controlX1, controlY1, controlX2, controlY2, endX, endY, 0.0f, 0.8f);
        controller.thirdAnimator.addListener(new CycleStartListener(controller, index));
        AppExecutor.getHandler().postDelayed(new ThirdPhaseRunnable(controller), 700L);
    }
}
