/*
 * Drives a looping charging-screen animation over four bubble views. start launches a bubble1
 * animator. Each stage's start listener then builds the next view's animator (bubble2, bubble3,
 * bubble4, then bubble1 again with the next bubble index) and posts a runnable that starts it 700
 * ms later, giving a staggered, overlapping chain. Listeners and runnables share the package
 * fields that hold the current animators and the cancelled flag. stop sets that flag so pending
 * runnables skip their start, then ends and cancels the current animators.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.view.View;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.battery.view.ChargingBubbleView;
import apps.arcapps.cleaner.utils.DensityUtils;

import java.lang.reflect.Method;

public final class ChargingBubbleAnimator {
    private ChargingBubbleView bubble1;
    ChargingBubbleView bubble2;
    ChargingBubbleView bubble3;
    ChargingBubbleView bubble4;
    /**
     * Each slot holds the newest animator for its stage and is overwritten whenever the stage
     * before it starts, so stop reaches only the latest ones.
     */
    Animator firstAnimator;
    Animator secondAnimator;
    Animator thirdAnimator;
    Animator cycleAnimator;
    Context context;
    boolean cancelled;
    private boolean started;

    public ChargingBubbleAnimator(View parent) {
        this.bubble1 = parent.findViewById(R.id.csp_bubble_view_1);
        this.bubble2 = parent.findViewById(R.id.csp_bubble_view_2);
        this.bubble3 = parent.findViewById(R.id.csp_bubble_view_3);
        this.bubble4 = parent.findViewById(R.id.csp_bubble_view_4);
        this.context = App.getContext();
    }

    public final void updateBatteryLevel(int batteryLevel) {
        this.bubble1.setBatteryLevel(batteryLevel);
        this.bubble2.setBatteryLevel(batteryLevel);
        this.bubble3.setBatteryLevel(batteryLevel);
        this.bubble4.setBatteryLevel(batteryLevel);
    }

    public final void start() {
        // A second call while running does nothing, and each new run begins at bubble index 0.
        if (!this.started) {
            this.cycleAnimator = createBubbleAnimator(0);
            this.cycleAnimator.addListener(new InitialPhaseListener(this));
            this.cycleAnimator.start();
            this.cancelled = false;
            this.started = true;
        }
    }

    final Animator createBubbleAnimator(int bubbleIndex) {
        float startX = DensityUtils.dpToPx(this.context, 3.0f);
        float startY = DensityUtils.dpToPx(this.context, 50.0f);
        float controlX1 = DensityUtils.dpToPx(this.context, 22.0f);
        float controlY1 = DensityUtils.dpToPx(this.context, 47.0f);
        float controlX2 = DensityUtils.dpToPx(this.context, 133.0f);
        float controlY2 = DensityUtils.dpToPx(this.context, 2.0f);
        float endX = DensityUtils.dpToPx(this.context, 185.0f);
        float endY = DensityUtils.dpToPx(this.context, 48.0f);
        Method setCoordinateMethod = this.bubble1.getSetCoordinateMethod(bubbleIndex);
        Method setAlphaMethod = this.bubble1.getSetAlphaMethod(bubbleIndex);
        return createAnimator(this.bubble1, this.bubble1.getScaleProperty(bubbleIndex), this.bubble1.getAlphaProperty(bubbleIndex), setCoordinateMethod, setAlphaMethod, startX, startY, controlX1, controlY1, controlX2, controlY2, endX, endY, 0.0f, 1.0f);
    }

    /**
     * Runs three animators on one view together. A 10600 ms driver moves the bubble along the
     * curve through PathUpdateListener, using its animated fraction. A scale from 0 to toScale
     * runs over 5300 ms, and its end ends the driver. A fade of alphaProperty from 0.5 to 0 runs
     * between 4733 and 5309 ms.
     */
    final Animator createAnimator(ChargingBubbleView bubbleView, String scaleProperty, String alphaProperty, Method setCoordinateMethod, Method setAlphaMethod, float startX, float startY, float controlX1, float controlY1, float controlX2, float controlY2, float endX, float endY, float fromScale, float toScale) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, endX, endY);
        // The 0 to 0.1 values are never read, because PathUpdateListener uses only the animated
        // fraction.
        ValueAnimator movePointAnimator = ValueAnimator.ofFloat(0.0f, 0.1f);
        movePointAnimator.addUpdateListener(new PathUpdateListener(this, path, setCoordinateMethod, bubbleView));
        movePointAnimator.setDuration(10600);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bubbleView, alphaProperty, 0.5f, 0.0f);
        alphaAnimator.setDuration(576);
        alphaAnimator.setStartDelay(4733);
        ObjectAnimator bubbleAnimator = ObjectAnimator.ofFloat(bubbleView, scaleProperty, 0.0f, toScale);
        bubbleAnimator.setDuration(5300);
        bubbleAnimator.addListener(new BubbleScaleListener(this, setAlphaMethod, bubbleView, movePointAnimator));
        AnimatorSet animators = new AnimatorSet();
        animators.playTogether(movePointAnimator, bubbleAnimator, alphaAnimator);
        return animators;
    }

    public final void stop() {
        // Set first, so runnables already queued on the handler skip their start.
        this.cancelled = true;
        if (this.started) {
            this.started = false;
            endAndCancel(this.cycleAnimator);
            endAndCancel(this.firstAnimator);
            endAndCancel(this.secondAnimator);
            endAndCancel(this.thirdAnimator);
        }
    }

    /**
     * end and cancel are tried separately, so a throw from end still lets cancel run; a slot whose
     * stage was never built is null and is skipped.
     */
    private static void endAndCancel(Animator animator) {
        if (animator != null) {
            try {
                animator.end();
            } catch (Throwable ignored) {
            }
            try {
                animator.cancel();
            } catch (Throwable ignored) {
            }
        }
    }
}
