/*
 * Runnable that EditViewAttachListener posts to the activity handler. It asks
 * GameboostEditActivity.createButtonAnimator for an animator for the listener's activity.
 */
package apps.arcapps.cleaner.feature.gameboost;

final class EditAnimationStarter implements Runnable {
    final EditViewAttachListener listener;

    EditAnimationStarter(EditViewAttachListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Starts the action button animator.
        GameboostEditActivity.createButtonAnimator(this.listener.activity).start();
    }
}
