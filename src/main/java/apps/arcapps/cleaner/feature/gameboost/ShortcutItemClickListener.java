/*
 * Butter Knife item click listener. It forwards each item click to the shortcut activity's
 * onItemClick, passing the adapter view, item view, position and id unchanged.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;
import android.widget.AdapterView;

final class ShortcutItemClickListener implements AdapterView.OnItemClickListener {
    final GameboostShortcutActivity_ViewBinding binding;
    final GameboostShortcutActivity target;

    ShortcutItemClickListener(GameboostShortcutActivity_ViewBinding binding, GameboostShortcutActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.target.onItemClick(adapterView, view, position, id);
    }
}
