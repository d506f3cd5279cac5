package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to the activity; the ButterKnife base class drops rapid repeat clicks.
 */
final class ShortcutClickListener extends DebouncingOnClickListener {
    final GameboostShortcutActivity_ViewBinding binding;
    final GameboostShortcutActivity target;

    ShortcutClickListener(GameboostShortcutActivity_ViewBinding gameboostShortcutActivity_ViewBinding, GameboostShortcutActivity gameboostShortcutActivity) {
        this.binding = gameboostShortcutActivity_ViewBinding;
        this.target = gameboostShortcutActivity;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }
}
