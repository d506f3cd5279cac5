/*
 * Butter Knife click listener for the game boost screen. After the debouncing base class filters
 * rapid repeat clicks, doClick calls the activity's no-argument onClick and ignores the view.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GameboostClickListener extends DebouncingOnClickListener {
    final GameboostActivity_ViewBinding binding;
    final GameboostActivity target;

    GameboostClickListener(GameboostActivity_ViewBinding binding, GameboostActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick();
    }
}
