/*
 * Single in-memory list of muted notifications, ordered by when each one was last added. Each
 * change redraws or cancels the holder notification through MutedNotificationNotifier, then posts
 * the matching event through ListenerDispatcher. Listeners see the event later on the main thread,
 * not inside the call. All public instance methods synchronize on the store, so a change, its
 * redraw and its event posts form one step.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.content.Context;

import apps.arcapps.cleaner.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MutedNotificationStore {
    private static MutedNotificationStore instance = null;
    private final ArrayList<StatusBarNotificationWrapper> notifications = new ArrayList<>();
    private final ListenerDispatcher dispatcher = new ListenerDispatcher();

    private MutedNotificationStore() {
    }

    public static MutedNotificationStore getInstance() {
        if (instance == null) {
            synchronized (MutedNotificationStore.class) {
                if (instance == null) {
                    instance = new MutedNotificationStore();
                }
            }
        }
        return instance;
    }

    public final synchronized void addListener(Listener listener) {
        this.dispatcher.addListener(listener);
    }

    public final synchronized void removeListener(Listener listener) {
        this.dispatcher.removeListener(listener);
    }

    // Drops leading notifications that are older than five days
    public final synchronized List<StatusBarNotificationWrapper> getNotifications() {
        Iterator<StatusBarNotificationWrapper> it = this.notifications.iterator();
        // Pruning stops at the first entry that is five days old or newer, so an older entry
        // behind it stays: ages [7, 6, 2, 9] leave [2, 9]. An entry exactly five days old is kept.
        while (it.hasNext() && TimeUtils.daysSince(it.next().getPostTime()) > 5) {
            it.remove();
        }
        // Returns a copy, so changes made by the caller do not reach the store.
        return new ArrayList<>(this.notifications);
    }

    public final synchronized void addNotification(Context context, StatusBarNotificationWrapper statusBarNotificationWrapper) {
        // Equality is by app, tag and notification id, so a repost moves the entry to the end and
        // listeners see a removal, then an addition.
        int indexOf = this.notifications.indexOf(statusBarNotificationWrapper);
        if (indexOf != -1) {
            this.notifications.remove(indexOf);
            this.dispatcher.onRemoved(statusBarNotificationWrapper);
        }
        this.notifications.add(statusBarNotificationWrapper);
        showHolderNotification(context);
        this.dispatcher.onAdded(statusBarNotificationWrapper);
    }

    public final synchronized void removeNotification(Context context, StatusBarNotificationWrapper statusBarNotificationWrapper) {
        // An absent entry is not an error: the holder is still redrawn and onRemoved is still
        // posted. Removing the last entry redraws the holder with a count of 0 instead of
        // cancelling it.
        this.notifications.remove(statusBarNotificationWrapper);
        showHolderNotification(context);
        this.dispatcher.onRemoved(statusBarNotificationWrapper);
    }

    public final synchronized void clearAll(Context context) {
        this.notifications.clear();
        MutedNotificationNotifier.cancelNotification(context);
        this.dispatcher.onCleared();
    }

    private void showHolderNotification(Context context) {
        // Passes the live list, which is read during this call while the store lock is held.
        MutedNotificationNotifier.showNotification(this.notifications, context);
    }

    public interface Listener {
        void onCleared();

        void onAdded(StatusBarNotificationWrapper statusBarNotificationWrapper);

        void onRemoved(StatusBarNotificationWrapper statusBarNotificationWrapper);
    }
}
