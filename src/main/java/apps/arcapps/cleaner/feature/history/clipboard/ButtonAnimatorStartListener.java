/*
 * Sets the clipboard action button's clean label and base background color when a fade-in starts.
 * StartAnimationRunnable attaches it on both alpha-fade paths.
 */
package apps.arcapps.cleaner.feature.history.clipboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;

import apps.arcapps.cleaner.R;

final class ButtonAnimatorStartListener extends AnimatorListenerAdapter {
    final ClipboardActivity activity;

    ButtonAnimatorStartListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Same text and color as the reveal listener, so the button looks the same whichever
        // animation path ran.
        activity.actionButton.setText(activity.getResources().getString(R.string.history_clean_clipboard_button));
        activity.actionButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.history_base_color));
    }
}
