/*
 * Backs the game boost grids with icon-over-name cells from item_gameboost_grid. Its static
 * loadIcon caches each app's icon on the AppInfoBase item itself. The grid, the editor list and
 * repeated getView calls therefore reuse one Drawable per item.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.AppInfoBase;
import apps.arcapps.cleaner.ui.base.ArrayListAdapter;

import java.util.ArrayList;

/**
 * Grid cells of the chosen games and the add entry: icon above name.
 */
final class GameboostGridAdapter extends ArrayListAdapter<AppInfoBase> {

    private final PackageManager packageManager;

    GameboostGridAdapter(Context context, ArrayList<AppInfoBase> items) {
        super(context, items);
        this.packageManager = context.getPackageManager();
    }

    /**
     * The app's icon, loaded once and kept on the item; null when the app is gone.
     */
    static Drawable loadIcon(AppInfoBase item, PackageManager packageManager) {
        // Items without a package name are never looked up, and any icon already set on them is
        // returned as is.
        if (item.icon == null && item.packageName != null) {
            try {
                // A missing package leaves item.icon null, so each later call for this item tries
                // the lookup again.
                item.icon = packageManager.getApplicationIcon(item.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // the app was removed since the list was read
            }
        }
        return item.icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused; both the icon and the name are set on every call, so no
        // earlier item's values remain.
        View cell = convertView != null
                ? convertView : inflater.inflate(R.layout.item_gameboost_grid, parent, false);
        AppInfoBase item = getItem(position);
        ((ImageView) cell.findViewById(R.id.gameboost_item_icon)).setImageDrawable(loadIcon(item, packageManager));
        ((TextView) cell.findViewById(R.id.gameboost_item_name)).setText(item.appName);
        return cell;
    }
}
