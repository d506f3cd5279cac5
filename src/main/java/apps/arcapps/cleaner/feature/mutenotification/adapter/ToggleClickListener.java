/*
 * Click listener for an app row's container. ButterKnife's DebouncingOnClickListener base filters
 * out rapid repeat clicks and passes the rest to doClick, which hands the view to the holder's
 * onItemClick to flip that app's mute state.
 */
package apps.arcapps.cleaner.feature.mutenotification.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ToggleClickListener extends DebouncingOnClickListener
{

    ToggleClickListener(AppNotificationAdapter$AppNotificationItemViewHolder_ViewBinding binding, AppNotificationAdapter.AppNotificationItemViewHolder holder)
    {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public final void doClick(View view)
    {
        holder.onItemClick(view);
    }

    final AppNotificationAdapter$AppNotificationItemViewHolder_ViewBinding binding;
    final AppNotificationAdapter.AppNotificationItemViewHolder holder;
}
