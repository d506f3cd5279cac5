/*
 * Click handler that forwards a tap to clearAllOnClick on the activity. DebouncingOnClickListener
 * ignores further clicks until its posted re-enable runs, so a fast double tap produces a single
 * call.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClearAllClickListener extends DebouncingOnClickListener {
    final MutedNotificationHolderActivity_ViewBinding binding;
    final MutedNotificationHolderActivity activity;

    ClearAllClickListener(MutedNotificationHolderActivity_ViewBinding mutedNotificationHolderActivity_ViewBinding, MutedNotificationHolderActivity mutedNotificationHolderActivity) {
        super();
        this.binding = mutedNotificationHolderActivity_ViewBinding;
        this.activity = mutedNotificationHolderActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.clearAllOnClick();
    }
}
