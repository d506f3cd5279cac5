/*
 * Builds the game boost grid from a CursorLoader over AppContract.uri(2), sorted by app_name. Each
 * row becomes an AppInfoBase, the add entry is appended last, the list replaces the grid adapter's
 * items, and then the screen's centre titles are updated.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import apps.arcapps.cleaner.data.database.AppContract;
import apps.arcapps.cleaner.feature.appmanager.AppInfoBase;

import java.util.ArrayList;

/**
 * Loads the chosen games (gameboost_on 2) by name into the grid, with the add entry last.
 */
final class GameboostLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final GameboostActivity activity;

    GameboostLoaderCallbacks(GameboostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // A null projection, selection and selection arguments return all columns of every row
        // under that Uri.
        return new CursorLoader(this.activity, AppContract.uri(2), null, null, null, "app_name");
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<AppInfoBase> items = new ArrayList<>();
        // A null cursor still yields a grid that holds only the add entry.
        if (cursor != null) {
            // A reloaded cursor may be handed over again, so reading starts before the first row.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                items.add(AppContract.fromCursor(cursor));
            }
        }
        items.add(GameboostActivity.createAddItem(this.activity));
        this.activity.gridAdapter.setItems(items);
        GameboostActivity.updateCenterTitles(this.activity);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
    }
}
