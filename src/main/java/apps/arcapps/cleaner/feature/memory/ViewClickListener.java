/*
 * Forwards clicks on bound MemoryActivity views to its onClick. The DebouncingOnClickListener base
 * drops clicks that arrive before it re-enables itself, so a fast double tap runs onClick once.
 */
package apps.arcapps.cleaner.feature.memory;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ViewClickListener extends DebouncingOnClickListener {
    final MemoryActivity_ViewBinding binding;
    final MemoryActivity activity;

    ViewClickListener(MemoryActivity_ViewBinding memoryActivity_ViewBinding, MemoryActivity memoryActivity) {
        super();
        this.binding = memoryActivity_ViewBinding;
        this.activity = memoryActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
