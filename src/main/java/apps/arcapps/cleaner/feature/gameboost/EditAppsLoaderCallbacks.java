/*
 * Loads every app row from AppContract through a CursorLoader for the edit screen. Each row
 * becomes an item, the list goes to the list view's adapter, and then
 * GameboostEditActivity.syncCheckedItems runs.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;

import apps.arcapps.cleaner.data.database.AppContract;

final class EditAppsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final GameboostEditActivity activity;

    EditAppsLoaderCallbacks(GameboostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // A null or empty cursor leaves the adapter and the checked items as they were.
        if (cursor != null && cursor.getCount() > 0) {
            ArrayList items = new ArrayList();
            // The loader hands its cursor over again when the screen comes back, so reading
            // starts before the first row and visits every row once.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                items.add(AppContract.fromCursor(cursor));
            }
            ((GameboostEditAdapter) this.activity.mListView.getAdapter()).setItems(items);
            // Called after setItems, so it works on the new list.
            GameboostEditActivity.syncCheckedItems(this.activity);
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Rows whose gameboost_on exceeds 1 sort first, then rows are ordered by app_name. For
        // example, values 2 and 0 put the 2 row on top.
        return new CursorLoader(this.activity, AppContract.CONTENT_URI, null, null, null, "gameboost_on > 1 desc,app_name");
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
