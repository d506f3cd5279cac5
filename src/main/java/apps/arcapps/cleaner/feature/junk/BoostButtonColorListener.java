package apps.arcapps.cleaner.feature.junk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.ColorUtils;

/**
 * The type Boost button color listener.
 */
final class BoostButtonColorListener extends AnimatorListenerAdapter {
    final JunkActivity activity;

    /**
     * Instantiates a new Boost button color listener.
     *
     * @param activity the activity
     */
    BoostButtonColorListener(JunkActivity activity) {
        super();

        this.activity = activity;
    }

    /**
     * Same start-of-animation work as BoostAnimStartListener: refresh the summary, then recolour
     * the boost button.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        JunkActivity.refreshSelectedSize(activity);
        activity.mBoostButton.setBackgroundColor(ColorUtils.getColor(activity.getApplicationContext(),
                R.color.junk_clean_button));
    }
}
