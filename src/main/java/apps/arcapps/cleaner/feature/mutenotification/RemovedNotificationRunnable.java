package apps.arcapps.cleaner.feature.mutenotification;

final class RemovedNotificationRunnable implements Runnable {
    final ListenerDispatcher dispatcher;
    final int index;
    final StatusBarNotificationWrapper notification;

    RemovedNotificationRunnable(ListenerDispatcher listenerDispatcher, int i, StatusBarNotificationWrapper statusBarNotificationWrapper) {
        this.dispatcher = listenerDispatcher;
        this.index = i;
        this.notification = statusBarNotificationWrapper;
    }

    @Override
    public final void run() {
        // Nothing is caught here: an index past the end throws IndexOutOfBoundsException on the
        // main thread.
        this.dispatcher.listeners.get(this.index).onRemoved(this.notification);
    }
}
