/*
 * When a bubble1 animator for a given bubble index starts, this builds the bubble2 stage for that
 * same index and stores it in the controller's firstAnimator. It chains SecondPhaseStartListener
 * onto that stage so the later stages follow, and posts FirstPhaseRunnable to start it 700 ms
 * later. It does what InitialPhaseListener does, but for whatever index CycleStartListener passes
 * in.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.utils.DensityUtils;

import java.lang.reflect.Method;

final class BubbleStartListener extends AnimatorListenerAdapter {

    final ChargingBubbleAnimator controller;
    final int index;

    BubbleStartListener(ChargingBubbleAnimator controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Offsets are given in dp and converted to pixels with the controller's context, so the
        // curve keeps its shape on any screen density.
        float startX = DensityUtils.dpToPx(controller.context, 5.0f);
        float startY = DensityUtils.dpToPx(controller.context, 52.0f);
        float controlX1 = DensityUtils.dpToPx(controller.context, 55.0f);
        float controlY1 = DensityUtils.dpToPx(controller.context, 17.0f);
        float controlX2 = DensityUtils.dpToPx(controller.context, 152.0f);
        float controlY2 = DensityUtils.dpToPx(controller.context, 91.0f);
        float endX = DensityUtils.dpToPx(controller.context, 185.0f);
        float endY = DensityUtils.dpToPx(controller.context, 48.0f);
        Method setCoordinateMethod = controller.bubble2.getSetCoordinateMethod(index);
        Method setAlphaMethod = controller.bubble2.getSetAlphaMethod(index);
        // This view scales up to 0.3, while bubble1 scales to 1.0.
        controller.firstAnimator = controller.createAnimator(controller.bubble2, controller.bubble2.getScaleProperty(index), controller.bubble2.getAlphaProperty(index), setCoordinateMethod, setAlphaMethod, startX, startY, controlX1, controlY1, controlX2, controlY2, endX, endY, 0.0f, 0.3f);
        controller.firstAnimator.addListener(new SecondPhaseStartListener(controller, index));
        AppExecutor.getHandler().postDelayed(new FirstPhaseRunnable(controller), 700L);
    }
}
