package apps.arcapps.cleaner.feature.mutenotification;

final class ClearedRunnable implements Runnable {
    final ListenerDispatcher dispatcher;
    final int index;

    ClearedRunnable(ListenerDispatcher listenerDispatcher, int i) {
        this.dispatcher = listenerDispatcher;
        this.index = i;
    }

    @Override
    public final void run() {
        // Throws if the listener list shrank below this index before running.
        this.dispatcher.listeners.get(this.index).onCleared();
    }
}
