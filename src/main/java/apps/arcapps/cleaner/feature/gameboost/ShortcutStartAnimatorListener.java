/*
 * When its animator starts, calls GameboostShortcutActivity.startTitleAnimation, so both
 * animations begin together. All other animator events keep the adapter's empty behavior.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ShortcutStartAnimatorListener extends AnimatorListenerAdapter {
    final GameboostShortcutActivity activity;

    ShortcutStartAnimatorListener(GameboostShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        GameboostShortcutActivity.startTitleAnimation(this.activity);
    }
}
