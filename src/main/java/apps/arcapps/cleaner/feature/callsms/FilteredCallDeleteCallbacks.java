/*
 * Reloads the whole call log and deletes each row whose call type is among the manager's filter
 * types, or every row when ALL is among them. deleteCallsOfTypes sets the filter list before this
 * loader starts. Rows are deleted one at a time, each only while both call-log write and contacts
 * read permissions are granted.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem.Type;

final class FilteredCallDeleteCallbacks implements LoaderManager.LoaderCallbacks {
    final CallAndSmsManager manager;

    FilteredCallDeleteCallbacks(CallAndSmsManager callAndSmsManager) {
        this.manager = callAndSmsManager;
    }

    @Override
    public final Loader onCreateLoader(int loaderID, Bundle args) {
        return new CursorLoader(this.manager.context, CallLog.Calls.CONTENT_URI, CallAndSmsManager.CALL_PROJECTION, null, null, "date DESC");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // A null filter list deletes nothing, and so does an empty one, because the inner loop
        // then never runs.
        if (this.manager.filterTypes != null) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                // Example: with filters MISSED and ALL, a missed row matches twice, so its id is
                // deleted twice and the second delete finds no row.
                for (Type t : this.manager.filterTypes) {
                    Type callType;
                    switch (type) {
                        case CallLog.Calls.INCOMING_TYPE:
                            callType = Type.INCOMING;
                            break;
                        case CallLog.Calls.OUTGOING_TYPE:
                            callType = Type.OUTGOING;
                            break;
                        case CallLog.Calls.MISSED_TYPE:
                            callType = Type.MISSED;
                            break;
                        default:
                            // Types outside the three known ones map to ALL, so those rows are
                            // removed only when ALL is one of the filters.
                            callType = Type.ALL;
                            break;
                    }
                    if (t == callType || t == Type.ALL) {
                        // Both permissions are checked again for every matching row, so a
                        // permission revoked partway through stops the remaining deletes without
                        // any error.
                        if (ContextCompat.checkSelfPermission(this.manager.context, "android.permission.WRITE_CALL_LOG") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.manager.context, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                            this.manager.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id=?", new String[]{String.valueOf(id)});
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
