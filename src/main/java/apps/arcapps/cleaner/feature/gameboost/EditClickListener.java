/*
 * Butter Knife click listener for the edit screen. After the debouncing base class filters rapid
 * repeat clicks, doClick calls the activity's no-argument onClick without passing the clicked
 * view.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EditClickListener extends DebouncingOnClickListener {
    final GameboostEditActivity_ViewBinding binding;
    final GameboostEditActivity target;

    EditClickListener(GameboostEditActivity_ViewBinding binding, GameboostEditActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick();
    }
}
