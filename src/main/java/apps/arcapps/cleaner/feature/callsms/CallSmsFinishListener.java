/*
 * When the animation ends, opens the completed screen from the call-and-SMS activity and closes
 * that activity, with 0, 0 suppressing the transition animation.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CallSmsFinishListener extends AnimatorListenerAdapter {
    final CallSmsActivity activity;

    CallSmsFinishListener(CallSmsActivity callSmsActivity) {
        this.activity = callSmsActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        CallAndSmsCompletedActivity.start(this.activity);
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
