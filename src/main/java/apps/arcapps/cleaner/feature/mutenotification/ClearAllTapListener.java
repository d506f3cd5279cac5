/*
 * Forwards a tap on its view to the activity's clearAllOnClick. Because it extends
 * DebouncingOnClickListener, repeat taps that land before the listener re-enables itself are
 * dropped, so one clear is requested.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClearAllTapListener extends DebouncingOnClickListener {
    final MutedNotificationHolderActivity_ViewBinding binding;
    final MutedNotificationHolderActivity activity;

    ClearAllTapListener(MutedNotificationHolderActivity_ViewBinding mutedNotificationHolderActivity_ViewBinding, MutedNotificationHolderActivity mutedNotificationHolderActivity) {
        super();
        this.binding = mutedNotificationHolderActivity_ViewBinding;
        this.activity = mutedNotificationHolderActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.clearAllOnClick();
    }
}
