/*
 * When a bubble4 stage starts, builds the bubble1 animator for the next bubble index, attaches
 * BubbleStartListener so the chain repeats, and schedules it through CycleRunnable.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.AppExecutor;

final class CycleStartListener extends AnimatorListenerAdapter {

    final ChargingBubbleAnimator controller;
    final int index;

    CycleStartListener(ChargingBubbleAnimator controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Advance the bubble index, wrapping back to 0 after 8
        int nextIndex = (index + 1) >= 8 ? 0 : index + 1;
        // For example, index 7 gives 8, which wraps to 0, so indices run 0 to 7; the result
        // replaces cycleAnimator, which stop reads.
        controller.cycleAnimator = controller.createBubbleAnimator(nextIndex);
        controller.cycleAnimator.addListener(new BubbleStartListener(controller, nextIndex));
        AppExecutor.getHandler().postDelayed(new CycleRunnable(controller), 700L);
    }
}
