/*
 * Runs once the text animation ends. It hides mTextBase through ViewUtils, then passes mTextBase
 * and mTextSizeBase to AnimatorUtils.resetViewProperties before any later use of those views.
 */
package apps.arcapps.cleaner.feature.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.utils.AnimatorUtils;
import apps.arcapps.cleaner.utils.ViewUtils;

final class TextAnimationEndListener extends AnimatorListenerAdapter {
    final MemoryActivity activity;

    TextAnimationEndListener(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ViewUtils.hide(activity.mTextBase);
        AnimatorUtils.resetViewProperties(activity.mTextBase);
        AnimatorUtils.resetViewProperties(activity.mTextSizeBase);
    }
}
