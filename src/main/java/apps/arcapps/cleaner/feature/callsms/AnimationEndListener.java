/*
 * Notifies the fragment's listener when the completion animation ends, unless the hosting activity
 * is finishing.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

final class AnimationEndListener extends AnimatorListenerAdapter {

    final CallAndSmsCompletedAnimationFragment fragment;

    AnimationEndListener(CallAndSmsCompletedAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        Activity activity = fragment.getActivity();
        // The callback is skipped only when an attached activity is finishing; a detached
        // fragment, whose activity is null, still notifies the listener.
        if (activity == null || !activity.isFinishing()) {
            fragment.listener.onAnimationFinished();
        }
    }
}
