/*
 * Attached only to the first cycle animator that start creates. When that animator starts, this
 * builds the bubble2 stage for bubble index 0, stores it in firstAnimator, chains
 * SecondPhaseStartListener(0) onto it and posts FirstPhaseRunnable to start it 700 ms later. Later
 * cycles use BubbleStartListener, which does the same for any index.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.utils.DensityUtils;

import java.lang.reflect.Method;

final class InitialPhaseListener extends AnimatorListenerAdapter {

    final ChargingBubbleAnimator controller;

    InitialPhaseListener(ChargingBubbleAnimator controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        // The curve runs from (5, 52) through control points (55, 17) and (152, 91) to (185, 48),
        // in dp converted to pixels for the current density.
        float startX = DensityUtils.dpToPx(controller.context, 5.0f);
        float startY = DensityUtils.dpToPx(controller.context, 52.0f);
        float controlX1 = DensityUtils.dpToPx(controller.context, 55.0f);
        float controlY1 = DensityUtils.dpToPx(controller.context, 17.0f);
        float controlX2 = DensityUtils.dpToPx(controller.context, 152.0f);
        float controlY2 = DensityUtils.dpToPx(controller.context, 91.0f);
        float endX = DensityUtils.dpToPx(controller.context, 185.0f);
        float endY = DensityUtils.dpToPx(controller.context, 48.0f);
        Method setCoordinateMethod = controller.bubble2.getSetCoordinateMethod(0);
        Method setAlphaMethod = controller.bubble2.getSetAlphaMethod(0);
        // A target scale of 0.3 keeps this bubble smaller than bubble1's 1.0.
        controller.firstAnimator = controller.createAnimator(controller.bubble2, controller.bubble2.getScaleProperty(0), controller.bubble2.getAlphaProperty(0), setCoordinateMethod, setAlphaMethod, startX, startY, controlX1, controlY1, controlX2, controlY2, endX, endY, 0.0f, 0.3f);
        controller.firstAnimator.addListener(new SecondPhaseStartListener(controller, 0));
        AppExecutor.getHandler().postDelayed(new FirstPhaseRunnable(controller), 700L);
    }
}
