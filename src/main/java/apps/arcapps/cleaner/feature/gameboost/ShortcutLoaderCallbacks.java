/*
 * Loads the saved game entries for the shortcut screen through a CursorLoader. Each row becomes an
 * item, the add entry is appended, and the list goes to the grid adapter.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;

import apps.arcapps.cleaner.data.database.AppContract;

final class ShortcutLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final GameboostShortcutActivity activity;

    ShortcutLoaderCallbacks(GameboostShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        ArrayList items = new ArrayList();
        if (cursor != null && cursor.getCount() > 0) {
            // The same cursor comes again when the screen comes back, so reading starts before
            // the first row.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                items.add(AppContract.fromCursor(cursor));
            }
        }
        // The add entry is appended even for a null or empty cursor, so the list always holds at
        // least this one item, and it is always last.
        items.add(GameboostShortcutActivity.createAddItem(this.activity));
        this.activity.gridAdapter.setItems(items);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // No projection, selection or sort order is given, so the provider decides the columns and
        // the row order.
        return new CursorLoader(this.activity, AppContract.uri(2), null, null, null, null);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
