/*
 * Restyles the clipboard action button as its circular reveal starts, setting the clean-clipboard
 * label and the base color. StartAnimationRunnable attaches it only on the reveal path.
 */
package apps.arcapps.cleaner.feature.history.clipboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;

import apps.arcapps.cleaner.R;

final class ButtonAnimatorEndListener extends AnimatorListenerAdapter {
	final ClipboardActivity activity;

	ButtonAnimatorEndListener(ClipboardActivity activity) {
		this.activity = activity;
	}

	@Override public final void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
        // The label and color are set when the animation starts, so the button already looks right
        // while it is being revealed.
        activity.actionButton.setText(activity.getResources().getString(R.string.history_clean_clipboard_button));
        activity.actionButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.history_base_color));
    }

	@Override public final void onAnimationEnd(Animator animation) {
		// Ending adds nothing beyond the adapter's default, so the styling from the start callback
		// stays as it is.
		super.onAnimationEnd(animation);
	}
}
