package apps.arcapps.cleaner.feature.mutenotification;

final class AddedNotificationRunnable implements Runnable {
    final ListenerDispatcher dispatcher;
    final int index;
    final StatusBarNotificationWrapper notification;

    AddedNotificationRunnable(ListenerDispatcher listenerDispatcher, int i, StatusBarNotificationWrapper statusBarNotificationWrapper) {
        this.dispatcher = listenerDispatcher;
        this.index = i;
        this.notification = statusBarNotificationWrapper;
    }

    @Override
    public final void run() {
        try {
            // Any throwable, including an index past the end of the listener list, is swallowed
            // here.
            this.dispatcher.listeners.get(this.index).onAdded(this.notification);
        } catch (Throwable th) {
        }
    }
}
