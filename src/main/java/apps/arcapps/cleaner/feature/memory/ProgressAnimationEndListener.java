package apps.arcapps.cleaner.feature.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs when the progress animation ends. The circular base is given a ProgressFinishListener,
 * which hides the base when its own animation ends.
 */
final class ProgressAnimationEndListener extends AnimatorListenerAdapter {
    final MemoryActivity activity;

    ProgressAnimationEndListener(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        MemoryActivity.access$2000(activity, activity.mProgressBar, null);
        MemoryActivity.access$2000(activity, activity.mCircularProgressBase, new ProgressFinishListener(this));
        MemoryActivity.access$3200(activity);
        MemoryActivity.access$3300(activity);
    }
}
