/*
 * Carries one listener and its dispatcher to the main thread, where run tells that listener the
 * store was emptied.
 */
package apps.arcapps.cleaner.feature.mutenotification;

final class ClearedRunnable implements Runnable {
    final ListenerDispatcher dispatcher;
    final MutedNotificationStore.Listener listener;

    ClearedRunnable(ListenerDispatcher listenerDispatcher, MutedNotificationStore.Listener listener) {
        this.dispatcher = listenerDispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // A listener removed since the post (its screen stopped) is skipped.
        if (this.dispatcher.listeners.contains(this.listener)) {
            // Unlike the added event, an exception thrown by onCleared is not caught and leaves
            // run.
            this.listener.onCleared();
        }
    }
}
