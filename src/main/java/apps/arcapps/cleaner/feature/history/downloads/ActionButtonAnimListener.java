/*
 * Animator listener that, once an animation starts, puts the activity's action button back to the
 * clean label and the base history color; its end callback adds nothing to the adapter's default.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;

import apps.arcapps.cleaner.R;

final class ActionButtonAnimListener extends AnimatorListenerAdapter {
    final DownloadedFilesActivity activity;

    ActionButtonAnimListener(DownloadedFilesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // The empty argument fills the label's format slot with nothing.
        activity.actionButton.setText(activity.getResources().getString(R.string.history_clean_dlfiles_button, ""));
        activity.actionButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.history_base_color));
    }
}
