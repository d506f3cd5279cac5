/*
 * Forwards a click on an installed-app row's base layout to the holder's onItemClick. The
 * DebouncingOnClickListener base ignores rapid repeat clicks.
 */
package apps.arcapps.cleaner.feature.appmanager.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class InstalledItemClickListener extends DebouncingOnClickListener {
    final InstalledAppAdapter.AppItemViewHolder holder;
    final InstalledAppAdapter$AppItemViewHolder_ViewBinding binding;

    InstalledItemClickListener(final InstalledAppAdapter$AppItemViewHolder_ViewBinding binding, final InstalledAppAdapter.AppItemViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public final void doClick(final View view) {
        holder.onItemClick();
    }
}
