package apps.arcapps.cleaner.feature.junk;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import apps.arcapps.cleaner.data.database.JunkRecordStore;

import java.util.ArrayList;

/**
 * The type Junk cursor loader callbacks.
 */
final class JunkCursorLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final JunkActivity activity;

    /**
     * Instantiates new Junk cursor loader callbacks.
     *
     * @param activity the activity
     */
    JunkCursorLoaderCallbacks(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object o) {
        Cursor cursor = (Cursor) o;
        // Replaced on every load, so old rows never carry over. A null or empty cursor leaves the
        // list empty.
        activity.ignoredProcesses = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            // A cursor handed back again is read from its first row, not from where the last read
            // stopped.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                activity.ignoredProcesses.add(JunkRecordStore.fromCursor(cursor));
            }
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Null projection, selection and sort order: every column and row, in the provider's
        // order.
        return new CursorLoader(activity.getApplicationContext(), JunkRecordStore.contentUri(), null, null, null, null);
    }

    /**
     * Rows are copied out in onLoadFinished, so nothing is held to release here.
     */
    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
