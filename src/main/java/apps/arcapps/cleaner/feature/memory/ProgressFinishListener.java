/*
 * Hides the circular progress base once its fade-out ends, reaching MemoryActivity through the
 * parent listener. The progress bar's own fade gets a null listener, so only the base is hidden
 * this way.
 */
package apps.arcapps.cleaner.feature.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.utils.ViewUtils;

final class ProgressFinishListener extends AnimatorListenerAdapter {
    final ProgressAnimationEndListener parent;

    ProgressFinishListener(ProgressAnimationEndListener progressAnimationEndListener) {
        super();
        this.parent = progressAnimationEndListener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ViewUtils.hide(parent.activity.mCircularProgressBase);
    }
}
