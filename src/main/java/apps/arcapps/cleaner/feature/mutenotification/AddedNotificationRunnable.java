package apps.arcapps.cleaner.feature.mutenotification;

final class AddedNotificationRunnable implements Runnable {
    final ListenerDispatcher dispatcher;
    final MutedNotificationStore.Listener listener;
    final StatusBarNotificationWrapper notification;

    AddedNotificationRunnable(ListenerDispatcher listenerDispatcher, MutedNotificationStore.Listener listener, StatusBarNotificationWrapper statusBarNotificationWrapper) {
        this.dispatcher = listenerDispatcher;
        this.listener = listener;
        this.notification = statusBarNotificationWrapper;
    }

    @Override
    public final void run() {
        try {
            // Any throwable from the listener is swallowed here. A listener removed since the post
            // (its screen stopped) is skipped.
            if (this.dispatcher.listeners.contains(this.listener)) {
                this.listener.onAdded(this.notification);
            }
        } catch (Throwable th) {
        }
    }
}
