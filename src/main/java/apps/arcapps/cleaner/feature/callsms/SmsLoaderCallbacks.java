/*
 * Loader callbacks for the SMS provider, using the manager's id-and-type projection. The finished
 * load walks every row and reads both columns, but keeps none of the values and notifies no one.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

final class SmsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final CallAndSmsManager manager;

    SmsLoaderCallbacks(CallAndSmsManager callAndSmsManager) {
        this.manager = callAndSmsManager;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Reading starts from the cursor's current position without first moving back before the
        // first row.
        while (cursor.moveToNext()) {
            cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.getInt(cursor.getColumnIndex("type"));
        }
    }

    // The SMS provider is only queried below API 19.
    @Override
    public final Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return new CursorLoader(this.manager.context, Uri.parse("content://sms/"), CallAndSmsManager.smsProjection, null, null, "date desc");
        }
        return null;
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
