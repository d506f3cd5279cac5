package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to the no-argument onClick(); the debouncing base class drops rapid repeats.
 */
final class GameboostClickListener extends DebouncingOnClickListener {
    final GameboostActivity_ViewBinding binding;
    final GameboostActivity target;

    GameboostClickListener(GameboostActivity_ViewBinding gameboostActivity_ViewBinding, GameboostActivity gameboostActivity) {
        this.binding = gameboostActivity_ViewBinding;
        this.target = gameboostActivity;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick();
    }
}
