/*
 * Click handler attached to a list row's base view. Butterknife's debouncing base class drops
 * rapid repeat clicks, and each accepted click is passed to the row holder's onItemClick.
 */
package apps.arcapps.cleaner.feature.whitelist.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AppItemClickListener extends DebouncingOnClickListener {
	final MemoryIgnoreAdapter$AppItemViewHolder_ViewBinding binding;
	final MemoryIgnoreAdapter.AppItemViewHolder holder;

	AppItemClickListener(MemoryIgnoreAdapter$AppItemViewHolder_ViewBinding binding, MemoryIgnoreAdapter.AppItemViewHolder holder) {
		super();
		this.binding = binding;
		this.holder = holder;
	}

	@Override
	public final void doClick(View view) {
		holder.onItemClick();
	}
}
