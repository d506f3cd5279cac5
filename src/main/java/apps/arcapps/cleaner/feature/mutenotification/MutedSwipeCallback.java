/*
 * Turns a swipe on a row into removal of that notification from the activity's store.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.support.v7.widget.RecyclerView;

final class MutedSwipeCallback extends MutedSwipeCallbackBase {
    final MutedNotificationHolderActivity activity;

    MutedSwipeCallback(MutedNotificationHolderActivity mutedNotificationHolderActivity) {
        super();
        this.activity = mutedNotificationHolderActivity;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        StatusBarNotificationWrapper item = this.activity.mutedAdapter.getNotification(viewHolder.getAdapterPosition());
        // With one row left, clearAll is used, so the holder notification is cancelled rather than
        // redrawn with a count of zero.
        if (this.activity.mutedAdapter.getNotificationCount() > 1) {
            this.activity.store.removeNotification(this.activity.getApplicationContext(), item);
        } else {
            this.activity.store.clearAll(this.activity);
        }
    }
}
