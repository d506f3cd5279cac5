/*
 * Click listener for the quiet-mode switch that forwards each click to the activity's toggle
 * handler. The debouncing base class drops clicks that arrive before it re-enables itself on the
 * main thread, so one quick double tap toggles only once.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EnableSwitchClickListener extends DebouncingOnClickListener {
    final AppNotificationActivity_ViewBinding binding;
    final AppNotificationActivity activity;

    EnableSwitchClickListener(AppNotificationActivity_ViewBinding binding, AppNotificationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.enableQuietNotificationsSwitchToggled();
    }
}
