/*
 * Forwards a click on an APK row's base layout to the holder's onItemClick. The
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick is reached.
 */
package apps.arcapps.cleaner.feature.appmanager.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ApkItemClickListener extends DebouncingOnClickListener {
    final ApkAppAdapter.ApkItemViewHolder holder;
    final ApkAppAdapter$ApkItemViewHolder_ViewBinding binding;

    ApkItemClickListener(final ApkAppAdapter$ApkItemViewHolder_ViewBinding binding, final ApkAppAdapter.ApkItemViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public final void doClick(final View view) {
        holder.onItemClick();
    }
}
