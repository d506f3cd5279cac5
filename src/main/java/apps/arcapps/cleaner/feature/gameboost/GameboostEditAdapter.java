/*
 * Backs the game editor's list. Each row is a CheckedTextView from item_gameboost_edit, showing
 * the app name with its icon drawn at the start in a fixed square. Icons come from
 * GameboostGridAdapter.loadIcon, so they are cached on the same items the grid uses and are loaded
 * only once per item.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.AppInfoBase;
import apps.arcapps.cleaner.ui.base.ArrayListAdapter;

import java.util.ArrayList;

/**
 * Rows of the game editor: the app's icon and name with a check mark; the ListView keeps the
 * checked state of each row.
 */
final class GameboostEditAdapter extends ArrayListAdapter<AppInfoBase> {

    private final PackageManager packageManager;
    /**
     * Side length in pixels of the square icon bounds, read from the gameboost_edit_icon_size
     * dimension.
     */
    private final int iconSize;

    GameboostEditAdapter(Context context, ArrayList<AppInfoBase> items) {
        super(context, items);
        this.packageManager = context.getPackageManager();
        this.iconSize = context.getResources().getDimensionPixelSize(R.dimen.gameboost_edit_icon_size);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; the text and icon are set again below, so no
        // earlier item's values remain.
        CheckedTextView row = (CheckedTextView) (convertView != null
                ? convertView : inflater.inflate(R.layout.item_gameboost_edit, parent, false));
        AppInfoBase item = getItem(position);
        row.setText(item.appName);
        Drawable icon = GameboostGridAdapter.loadIcon(item, packageManager);
        if (icon != null) {
            // setCompoundDrawables draws the icon at the bounds set here rather than at its own
            // size, so the bounds are required. A null icon leaves the row with no start drawable.
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        row.setCompoundDrawables(icon, null, null, null);
        return row;
    }
}
