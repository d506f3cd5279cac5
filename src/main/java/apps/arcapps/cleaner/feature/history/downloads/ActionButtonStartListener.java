/*
 * Animator listener that only reacts to the start of an animation: it resets the activity's action
 * button to the clean label and the base history color.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;

import apps.arcapps.cleaner.R;

final class ActionButtonStartListener extends AnimatorListenerAdapter {
    final DownloadedFilesActivity activity;

    ActionButtonStartListener(DownloadedFilesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // Passing an empty string leaves the label's format slot blank.
        activity.actionButton.setText(activity.getResources().getString(R.string.history_clean_dlfiles_button, ""));
        activity.actionButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.history_base_color));
    }
}
