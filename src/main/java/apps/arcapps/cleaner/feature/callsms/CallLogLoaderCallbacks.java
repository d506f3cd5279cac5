/*
 * Queries the whole call log, newest first. When the cursor arrives, each row becomes a CallRecord
 * with a formatted date and time, a name fallback and a direction icon. Every record goes into the
 * ALL list, and incoming, outgoing and missed records also go into their own list. Rows of any
 * other call type appear only under ALL. The four lists go into the manager's cache together, and
 * then the manager's callback, if one is set, is told the data is ready.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem.Type;
import apps.arcapps.cleaner.feature.callsms.model.CallRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

final class CallLogLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final CallAndSmsManager manager;

    CallLogLoaderCallbacks(CallAndSmsManager callAndSmsManager) {
        this.manager = callAndSmsManager;
    }

    @Override
    public final Loader onCreateLoader(int loaderID, Bundle args) {
        // The loader takes its context from the manager, so loadCalls must have stored it before
        // this loader is created.
        return new CursorLoader(this.manager.context, CallLog.Calls.CONTENT_URI, CallAndSmsManager.CALL_PROJECTION, null, null, "date DESC");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        ArrayList<CallRecord> all = new ArrayList();
        ArrayList<CallRecord> outgoing = new ArrayList();
        ArrayList<CallRecord> incoming = new ArrayList();
        ArrayList<CallRecord> missed = new ArrayList();
        // The loader hands the same cursor over again when the screen starts again, already read to
        // its end, so reading starts before the first row.
        if (cursor != null) {
            cursor.moveToPosition(-1);
        }
        while (cursor != null && cursor.moveToNext()) {
            Type type;
            // The type column is read as a string and parsed to an int. Any value other than
            // incoming, outgoing or missed maps to ALL.
            switch (Integer.valueOf(cursor.getString(cursor.getColumnIndex("type"))).intValue()) {
                case CallLog.Calls.INCOMING_TYPE:
                    type = Type.INCOMING;
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    type = Type.OUTGOING;
                    break;
                case CallLog.Calls.MISSED_TYPE:
                    type = Type.MISSED;
                    break;
                default:
                    type = Type.ALL;
                    break;
            }
            // Both strings come from the same epoch-millisecond column and use the device's time
            // zone. The date is a full US English month name, the day and a four-digit year. The
            // time is in 24-hour hours and minutes.
            String formattedDate = new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(new Date(cursor.getLong(cursor.getColumnIndex("date"))));
            String formattedTime = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(cursor.getLong(cursor.getColumnIndex("date"))));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            // Entries with no cached contact name show a fixed placeholder instead of null.
            if (name == null) {
                name = "---";
            }
            String number = cursor.getString(cursor.getColumnIndex("number"));
            // For call types not listed below this stays 0, which means no icon.
            int res = 0;
            switch (Integer.valueOf(cursor.getString(cursor.getColumnIndex("type"))).intValue()) {
                case CallLog.Calls.INCOMING_TYPE:
                    res = R.drawable.icon_callsms_incomingcall;
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    res = R.drawable.icon_callsms_outgoingcall;
                    break;
                case CallLog.Calls.MISSED_TYPE:
                    res = R.drawable.icon_callsms_missedcall;
                    break;
            }
            // The row id is stored in the record so that a selected record can later be deleted by
            // its id.
            CallRecord call = new CallRecord(cursor.getLong(cursor.getColumnIndex("_id")), name, number, formattedDate, res, formattedTime);
            all.add(call);
            switch (type) {
                case INCOMING:
                    incoming.add(call);
                    break;
                case OUTGOING:
                    outgoing.add(call);
                    break;
                case MISSED:
                    missed.add(call);
                    break;
                default:
                    break;
            }
        }
        // The capacity is only a sizing hint; the map holds the four keys put below.
        HashMap<Type, ArrayList<CallRecord>> typeMap = new HashMap<>(7);
        typeMap.put(Type.ALL, all);
        typeMap.put(Type.OUTGOING, outgoing);
        typeMap.put(Type.INCOMING, incoming);
        typeMap.put(Type.MISSED, missed);
        // The cache is updated only after every row has been read, never partway through the loop.
        this.manager.callCache.setTypeMap(typeMap);
        // If no callback is set, the cache is still filled, just without any notice.
        if (this.manager.callback != null) {
            this.manager.callback.onLoaded();
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
