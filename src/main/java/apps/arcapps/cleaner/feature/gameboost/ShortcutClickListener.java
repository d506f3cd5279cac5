/*
 * Butter Knife click listener for the shortcut screen. After the debouncing base class filters
 * rapid repeat clicks, doClick passes the clicked view to GameboostShortcutActivity.onClick.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShortcutClickListener extends DebouncingOnClickListener {
    final GameboostShortcutActivity_ViewBinding binding;
    final GameboostShortcutActivity target;

    ShortcutClickListener(GameboostShortcutActivity_ViewBinding binding, GameboostShortcutActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }
}
