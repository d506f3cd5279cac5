package apps.arcapps.cleaner.feature.junk;

import android.view.animation.Animation;

/**
 * The type List fade in listener.
 */
final class ListFadeInListener implements Animation.AnimationListener {
    final JunkActivity activity;

    /**
     * Instantiates a new List fade in listener.
     *
     * @param activity the activity
     */
    ListFadeInListener(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Alpha is reset to opaque before hiding, so the list is not transparent when it is shown
        // again.
        activity.mListView.setAlpha(1f);
        JunkActivity.clearFirstLoad(activity, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
