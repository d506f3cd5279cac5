/*
 * Debounced click listener for the row around the quiet-mode switch. It calls
 * switchContainerOnClick, which flips the switch and then runs the same handler as a direct tap.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SwitchContainerClickListener extends DebouncingOnClickListener {

    final AppNotificationActivity_ViewBinding binding;
    final AppNotificationActivity activity;

    SwitchContainerClickListener(AppNotificationActivity_ViewBinding binding,
                                        AppNotificationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.switchContainerOnClick();
    }
}
