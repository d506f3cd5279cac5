package apps.arcapps.cleaner.feature.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.ViewUtils;

/**
 * Start, end and cancel all clear readyToBoost and refresh the boost button text. The
 * button therefore ends in the same state whether the animation finishes or is cancelled.
 */
final class ScanAnimationListener extends AnimatorListenerAdapter {
    final MemoryActivity activity;

    ScanAnimationListener(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.readyToBoost = false;
        activity.updateBoostButtonText();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        activity.readyToBoost = false;
        activity.updateBoostButtonText();
    }
    
    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // The list is disabled as soon as the scan animation starts.
        ViewUtils.disable(activity.recyclerView);
        activity.readyToBoost = false;
        activity.updateBoostButtonText();
        activity.mBoostButton.setBackgroundColor(ColorUtils.getColor(activity.getApplicationContext(), R.color.blue_default));
        activity.playBoostTransition();
    }
}
