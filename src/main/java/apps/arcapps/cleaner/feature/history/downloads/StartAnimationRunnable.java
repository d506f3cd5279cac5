/*
 * Runnable posted by ActivityAttachListener: it builds the action-button animator for the owning
 * activity, stores it in the activity's animator field, then starts it.
 */
package apps.arcapps.cleaner.feature.history.downloads;

final class StartAnimationRunnable implements Runnable {
    final ActivityAttachListener owner;

    StartAnimationRunnable(ActivityAttachListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.animator = DownloadedFilesActivity.createActionButtonAnimator(owner.activity);
        owner.activity.animator.start();
    }
}
