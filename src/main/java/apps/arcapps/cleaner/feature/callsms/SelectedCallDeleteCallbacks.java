/*
 * Deletes the call-log entries whose ids the manager holds, using a loader only as a trigger: the
 * query result is ignored and the deletes run when the load finishes. Each id is removed with its
 * own delete matched on the row id, and an id that no longer exists removes nothing.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

final class SelectedCallDeleteCallbacks implements LoaderManager.LoaderCallbacks {
    final CallAndSmsManager manager;

    SelectedCallDeleteCallbacks(CallAndSmsManager callAndSmsManager) {
        this.manager = callAndSmsManager;
    }

    // The loaded cursor is not used; finishing the load triggers the deletion of the selected ids.
    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        // Deletes nothing if no ids were set or either permission is missing.
        if (this.manager.selectedIds != null && this.manager.selectedIds.length > 0 && ContextCompat.checkSelfPermission(this.manager.context, "android.permission.WRITE_CALL_LOG") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.manager.context, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            for (int i = 0; i < this.manager.selectedIds.length; i++) {
                // Each id is passed as a selection argument, so it is bound as a value and not
                // pasted into the SQL text.
                this.manager.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id=?", new String[]{this.manager.selectedIds[i]});
            }
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
        // This queries contacts, not the call log, because only the fact that the load finished
        // matters here. Reading contacts needs the contacts permission.
        return new CursorLoader(this.manager.context, ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
