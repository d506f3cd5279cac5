/*
 * A Button that becomes visible through a 500 ms animation and records when it has finished.
 * startRevealAnimation chooses a circular reveal centred on the bottom middle when the platform
 * and layout allow it, otherwise a fade-in. It then chains the caller's listener after its own end
 * listener.
 */
package apps.arcapps.cleaner.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import apps.arcapps.cleaner.utils.AnimatorUtils;

/**
 * A button that appears through a circular reveal from its bottom centre (a fade where no reveal
 * is possible). isRevealed turns true when the reveal has ended.
 */
public class RevealButton extends Button {

    private boolean revealed;

    public RevealButton(Context context) {
        super(context);
    }

    public RevealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRevealed() {
        return revealed;
    }

    public void startRevealAnimation(Animator.AnimatorListener listener) {
        // Visibility is set before the animator is built, so both the reveal and the fade act on a
        // shown view.
        setVisibility(VISIBLE);
        Animator animator;
        // The reveal needs Lollipop, an attached view and a measured width; before the first
        // layout getWidth() is 0 and the reveal would have no area, so the fade is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isAttachedToWindow() && getWidth() > 0) {
            animator = AnimatorUtils.circularReveal(this, getWidth() / 2, getHeight());
        } else {
            animator = AnimatorUtils.fadeIn(this);
        }
        animator.setDuration(500);
        // Added first, so the given listener already sees isRevealed() true.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                revealed = true;
            }
        });
        animator.addListener(listener);
        animator.start();
    }
}
