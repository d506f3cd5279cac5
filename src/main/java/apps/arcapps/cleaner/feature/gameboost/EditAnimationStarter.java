package apps.arcapps.cleaner.feature.gameboost;

final class EditAnimationStarter implements Runnable {
    final EditViewAttachListener listener;

    EditAnimationStarter(EditViewAttachListener editViewAttachListener) {
        this.listener = editViewAttachListener;
    }

    @Override
    public final void run() {
        // Starts the action button animator.
        GameboostEditActivity.createButtonAnimator(this.listener.activity).start();
    }
}
