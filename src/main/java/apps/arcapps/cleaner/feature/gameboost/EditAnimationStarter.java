package apps.arcapps.cleaner.feature.gameboost;

final class EditAnimationStarter implements Runnable {
    final EditViewAttachListener listener;

    EditAnimationStarter(EditViewAttachListener editViewAttachListener) {
        this.listener = editViewAttachListener;
    }

    @Override
    public final void run() {
        // Starts the animator that access$1700 returns.
        GameboostEditActivity.access$1700(this.listener.activity).start();
    }
}
