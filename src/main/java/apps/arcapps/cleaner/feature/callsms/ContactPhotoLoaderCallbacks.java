/*
 * Queries every phone row in the contacts provider along with its photo thumbnail URI and hands
 * the resulting number-to-URI pairs to the manager's callback. Rows missing either value are
 * dropped, so contacts without a photo never appear in the list.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import apps.arcapps.cleaner.feature.callsms.model.StringPair;

import java.util.ArrayList;

final class ContactPhotoLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final CallAndSmsManager manager;

    ContactPhotoLoaderCallbacks(CallAndSmsManager callAndSmsManager) {
        this.manager = callAndSmsManager;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        ArrayList<StringPair> result = new ArrayList();
        // The loader hands the same cursor over again when the screen starts again, already read to
        // its end, so reading starts before the first row.
        if (cursor != null) {
            cursor.moveToPosition(-1);
        }
        while (cursor != null && cursor.moveToNext()) {
            // In the phone data table, data1 holds the phone number.
            String uri = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
            String number = cursor.getString(cursor.getColumnIndex("data1"));
            if (!(uri == null || number == null)) {
                result.add(new StringPair(number, uri));
            }
        }
        // The callback is not checked for null here, so loadCalls must have set it before this
        // load finishes.
        this.manager.callback.onContactsLoaded(result);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
        // There is no selection and no sort order, so every phone row comes back in the provider's
        // own order.
        return new CursorLoader(this.manager.context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"data1", "photo_thumb_uri"}, null, null, null);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
