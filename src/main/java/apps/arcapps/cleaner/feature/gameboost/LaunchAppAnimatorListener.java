package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class LaunchAppAnimatorListener extends AnimatorListenerAdapter {
    final GameboostActivity activity;

    LaunchAppAnimatorListener(GameboostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        try {
            // The item's package is the one to launch. A NullPointerException, such as from a
            // null selectedGame, is swallowed.
            this.activity.startActivity(this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.selectedGame.packageName));
        } catch (NullPointerException e) {
        }
        // Runs whether or not the launch succeeded.
        this.activity.finish();
    }
}
