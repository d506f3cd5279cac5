/*
 * Plays the clipboard action button's entrance animation after ActivityAttachListener posts it on
 * attach. On Lollipop and later it adds a downloads-package ActionButtonLayoutListener to the
 * button. It then plays a circular reveal if the button is in a window, or an alpha fade from 0 to
 * 1 if not. Older versions always fade. Every path waits 300 ms, runs for 500 ms and attaches a
 * listener that sets the button's label and color.
 */
package apps.arcapps.cleaner.feature.history.clipboard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.os.Build;

import apps.arcapps.cleaner.feature.history.downloads.ActionButtonLayoutListener;
import apps.arcapps.cleaner.utils.AnimatorUtils;

final class StartAnimationRunnable implements Runnable {
    final ActivityAttachListener listener;

    StartAnimationRunnable(ActivityAttachListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Reaches the activity through the listener that posted this runnable.
        animate(listener.activity);
    }

    // Reveal animation on Lollipop and later when attached, fade-in otherwise.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void animate(final ClipboardActivity activity) {
        Animator animator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A new layout listener is added each time this runs, so every attach adds one more.
            activity.actionButton.addOnLayoutChangeListener(new ActionButtonLayoutListener(activity));

            // isAttachedToWindow needs API 19, which the enclosing Lollipop check already ensures.
            if (activity.actionButton.isAttachedToWindow()) {
                // The reveal grows from the bottom center: for a 400x120 button the center is
                // (200, 120).
                animator = AnimatorUtils.circularReveal(activity.actionButton, activity.actionButton.getWidth() / 2, activity.actionButton.getHeight());
                animator.setDuration(500);
                animator.setStartDelay(300);
                animator.addListener(new ButtonAnimatorEndListener(activity));
                animator.start();
            } else {
                animator = ObjectAnimator.ofPropertyValuesHolder(activity.actionButton,
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
                // setDuration returns the Animator, so the start delay can be chained onto it.
                animator.setDuration(500).setStartDelay(300);
                animator.addListener(new ButtonAnimatorStartListener(activity));
                animator.start();
            }
        } else {
            // Before Lollipop no layout listener is added and only the fade is used.
            animator = ObjectAnimator.ofPropertyValuesHolder(activity.actionButton,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
            animator.setDuration(500).setStartDelay(300);
            animator.addListener(new ButtonAnimatorStartListener(activity));
            animator.start();
        }
    }

}
