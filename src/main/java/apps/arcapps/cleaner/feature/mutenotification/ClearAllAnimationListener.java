/*
 * Runs a clear of the activity's store once the animation it is attached to ends, so the list is
 * emptied only after that animation has played.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.view.animation.Animation;

import apps.arcapps.cleaner.utils.AnimationEndAdapter;

final class ClearAllAnimationListener extends AnimationEndAdapter {
    final MutedNotificationHolderActivity activity;

    ClearAllAnimationListener(MutedNotificationHolderActivity mutedNotificationHolderActivity) {
        super();
        this.activity = mutedNotificationHolderActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.store.clearAll(this.activity);
    }
}
