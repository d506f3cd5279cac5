/*
 * Animator listener that, when its animation starts, refreshes the activity's selected-size
 * summary and paints the boost button in the junk clean colour; its end callback does nothing.
 */
package apps.arcapps.cleaner.feature.junk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.ColorUtils;

/**
 * The type Boost anim start listener.
 */
final class BoostAnimStartListener extends AnimatorListenerAdapter {
    final JunkActivity activity;

    /**
     * Instantiates a new Boost anim start listener.
     *
     * @param activity the activity
     */
    BoostAnimStartListener(JunkActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // This runs on every start of the animator, so restarting the animator refreshes the
        // selected size again.
        JunkActivity.refreshSelectedSize(activity);
        activity.mBoostButton.setBackgroundColor(ColorUtils.getColor(activity.getApplicationContext(),
                R.color.junk_clean_button));
    }
}
