/*
 * Butter Knife item click listener. It forwards each item click to
 * GameboostEditActivity.onItemClick on the bound target, passing the adapter view, item view,
 * position and id unchanged.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;
import android.widget.AdapterView;

final class EditItemClickListener implements AdapterView.OnItemClickListener {
    final GameboostEditActivity_ViewBinding binding;
    final GameboostEditActivity target;

    EditItemClickListener(GameboostEditActivity_ViewBinding binding, GameboostEditActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.target.onItemClick(adapterView, view, position, id);
    }
}
