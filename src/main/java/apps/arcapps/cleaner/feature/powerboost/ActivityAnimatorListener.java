/*
 * Runs when the power boost screen's animation ends: hands the selected apps to the manager,
 * starts the clean screen and finishes this one.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the bubble covers the screen, hands the chosen apps to the boost run and opens its screen.
 */
final class ActivityAnimatorListener extends AnimatorListenerAdapter {
    final PowerBoostActivity activity;

    ActivityAnimatorListener(PowerBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // setApps must come before the clean screen starts, because that screen reads the app
        // count from the manager in its onCreate.
        PowerBoostManager.getInstance().setApps(activity.runningAppsManager.getSelectedApps());
        PowerBoostCleanActivity.start(activity);
        activity.finish();
        // Passing zero for both resources after finish drops the closing transition.
        activity.overridePendingTransition(0, 0);
    }
}
