/*
 * When the animation ends, opens the completed screen from the owning listener's activity and then
 * closes that activity.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationFinishListener extends AnimatorListenerAdapter {
    final SelectionConfirmListener owner;

    AnimationFinishListener(SelectionConfirmListener selectionConfirmListener) {
        this.owner = selectionConfirmListener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        CallAndSmsCompletedActivity.start(this.owner.activity);
        this.owner.activity.finish();
        // Passing 0 for both animations makes the switch to the completed screen happen with no
        // transition.
        this.owner.activity.overridePendingTransition(0, 0);
    }
}
