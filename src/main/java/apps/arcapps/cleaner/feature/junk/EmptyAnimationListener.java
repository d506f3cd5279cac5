package apps.arcapps.cleaner.feature.junk;

import android.view.animation.Animation;

/**
 * The type Empty animation listener.
 */
final class EmptyAnimationListener implements Animation.AnimationListener {
    /**
     * Stored but never read.
     */
    final JunkActivity activity;

    /**
     * Instantiates a new Empty animation listener.
     *
     * @param activity the activity
     */
    EmptyAnimationListener(JunkActivity activity) {
        this.activity = activity;
    }

    /**
     * All three callbacks are empty; this listener only fills the interface where no reaction is
     * wanted.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
