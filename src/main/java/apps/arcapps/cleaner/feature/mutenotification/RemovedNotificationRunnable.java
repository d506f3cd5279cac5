/*
 * Carries one onRemoved event for one listener from ListenerDispatcher to the main thread, where
 * run hands over the notification.
 */
package apps.arcapps.cleaner.feature.mutenotification;

final class RemovedNotificationRunnable implements Runnable {
    final ListenerDispatcher dispatcher;
    final MutedNotificationStore.Listener listener;
    /**
     * The wrapper the store received; it equals the removed entry by package, tag and id, but may
     * be a different object.
     */
    final StatusBarNotificationWrapper notification;

    RemovedNotificationRunnable(ListenerDispatcher listenerDispatcher, MutedNotificationStore.Listener listener, StatusBarNotificationWrapper statusBarNotificationWrapper) {
        this.dispatcher = listenerDispatcher;
        this.listener = listener;
        this.notification = statusBarNotificationWrapper;
    }

    @Override
    public final void run() {
        // Nothing is caught here. A listener removed since the post (its screen stopped) is
        // skipped.
        if (this.dispatcher.listeners.contains(this.listener)) {
            this.listener.onRemoved(this.notification);
        }
    }
}
