/*
 * Turns each store event into one runnable per registered listener and posts it to a Handler on
 * the main looper, so callbacks run on the main thread in registration order, whatever thread
 * raised the event. The runnables keep a reference to this dispatcher and check its list when they
 * run, so registration at delivery time, not at post time, decides who is called.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

// Forwards store events to the registered listeners on the main thread
public final class ListenerDispatcher implements MutedNotificationStore.Listener {
    /**
     * Package-visible because the posted runnables check, when they run, that their listener is
     * still registered.
     */
    final ArrayList<MutedNotificationStore.Listener> listeners = new ArrayList<>(2);
    /**
     * Fixed to the main looper by the public constructor.
     */
    private final Handler handler;

    public ListenerDispatcher() {
        this(new Handler(Looper.getMainLooper()));
    }

    private ListenerDispatcher(Handler handler) {
        this.handler = handler;
    }

    /**
     * Null throws NullPointerException. Duplicates are allowed, and a listener added twice gets
     * every event twice.
     */
    public final void addListener(MutedNotificationStore.Listener mutedNotificationsListener) {
        if (mutedNotificationsListener == null) {
            throw new NullPointerException("listener == null");
        } else {
            this.listeners.add(mutedNotificationsListener);
        }
    }

    /**
     * Matches by identity, removes one entry and stops; a listener that is not registered throws
     * IllegalArgumentException.
     */
    public final void removeListener(MutedNotificationStore.Listener mutedNotificationsListener) {
        for (int i = 0; i < this.listeners.size(); i++) {
            if (this.listeners.get(i) == mutedNotificationsListener) {
                this.listeners.remove(mutedNotificationsListener);
                return;
            }
        }
        throw new IllegalArgumentException("MutedNotificationsListener not registered: " + mutedNotificationsListener);
    }

    @Override
    public final void onAdded(StatusBarNotificationWrapper statusBarNotificationWrapper) {
        // With no listeners nothing is posted; each posted runnable gets the same wrapper
        // instance.
        if (!this.listeners.isEmpty()) {
            for (int i = 0; i < this.listeners.size(); i++) {
                // The runnable holds the listener and, on the main thread, calls it only if it is
                // still in the list then.
                this.handler.post(new AddedNotificationRunnable(this, this.listeners.get(i), statusBarNotificationWrapper));
            }
        }
    }

    @Override
    public final void onRemoved(StatusBarNotificationWrapper statusBarNotificationWrapper) {
        if (!this.listeners.isEmpty()) {
            for (int i = 0; i < this.listeners.size(); i++) {
                // Same fan-out as onAdded, but these runnables let an exception from the listener
                // escape.
                this.handler.post(new RemovedNotificationRunnable(this, this.listeners.get(i), statusBarNotificationWrapper));
            }
        }
    }

    @Override
    public final void onCleared() {
        if (!this.listeners.isEmpty()) {
            for (int i = 0; i < this.listeners.size(); i++) {
                this.handler.post(new ClearedRunnable(this, this.listeners.get(i)));
            }
        }
    }
}
