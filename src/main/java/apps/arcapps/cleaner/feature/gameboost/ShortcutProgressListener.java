/*
 * Copies each animated value into the shortcut screen's progress bar. The cast expects the
 * animator to produce Integer values.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.ValueAnimator;

final class ShortcutProgressListener implements ValueAnimator.AnimatorUpdateListener {
    final GameboostShortcutActivity activity;

    ShortcutProgressListener(GameboostShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.activity.mProgressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
