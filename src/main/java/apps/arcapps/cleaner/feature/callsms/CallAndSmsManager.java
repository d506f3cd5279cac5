/*
 * Process-wide singleton that runs the call-log, contact-photo and deletion queries through an
 * activity's support LoaderManager and holds the state that the loader callbacks read. Each public
 * method first stores the context and its own inputs (callback, selected ids or filter types) in
 * package fields and then starts a loader. When that loader's load finishes, its callback object
 * reads those fields. The call-log callback fills callCache, which getCalls reads. Overlapping
 * calls share these fields, so a later call replaces whatever an earlier, unfinished one stored.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.AppCompatActivity;

import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem.Type;
import apps.arcapps.cleaner.feature.callsms.model.CallRecord;

import java.util.ArrayList;

public final class CallAndSmsManager implements CallAndSmsRepository {
    /**
     * These are the call-log columns read by both the listing loader and the filtered-delete
     * loader.
     */
    static final String[] CALL_PROJECTION = new String[]{"_id", "number", "date", "name", "type"};
    private static CallAndSmsManager instance = null;
    private static final String[] typeProjection = new String[]{"_id", "type"};
    static final String[] smsProjection = new String[]{"_id", "type"};
    DataCallback callback;
    CallAndSmsItemMap callCache = new CallAndSmsItemMap();
    private LoaderManager.LoaderCallbacks<Cursor> callLogCallbacks = new CallLogLoaderCallbacks(this);
    Context context;
    private LoaderManager.LoaderCallbacks<Cursor> contactsCallbacks = new ContactPhotoLoaderCallbacks(this);
    private LoaderManager.LoaderCallbacks<Cursor> deleteCallbacks = new SelectedCallDeleteCallbacks(this);
    ArrayList<Type> filterTypes;
    private LoaderManager.LoaderCallbacks<Cursor> filteredDeleteCallbacks = new FilteredCallDeleteCallbacks(this);
    private LoaderManager.LoaderCallbacks<Cursor> smsCallbacks = new SmsLoaderCallbacks(this);
    String[] selectedIds;

    private CallAndSmsManager() {
    }

    public static CallAndSmsManager getInstance() {
        if (instance == null) {
            instance = new CallAndSmsManager();
        }
        return instance;
    }

    @Override
    public final void loadCalls(Context context, AppCompatActivity activity, DataCallback callback, boolean init) {
        this.context = context;
        this.callback = callback;
        if (init) {
            // Loader ids: 0 is the call log and 4 is contact photos. initLoader reuses an existing
            // loader with the same id and its last result. restartLoader, below, throws that
            // result away and queries again.
            activity.getSupportLoaderManager().initLoader(0, null, this.callLogCallbacks);
            activity.getSupportLoaderManager().initLoader(4, null, this.contactsCallbacks);
            return;
        }
        activity.getSupportLoaderManager().restartLoader(0, null, this.callLogCallbacks);
        activity.getSupportLoaderManager().restartLoader(4, null, this.contactsCallbacks);
    }

    @Override
    public final void deleteCalls(Context context, AppCompatActivity activity, String[] ids) {
        this.context = context;
        this.selectedIds = ids;
        // Id 3 is kept apart from the listing loaders. The deletion itself runs in the callback
        // once this loader delivers its result.
        activity.getSupportLoaderManager().initLoader(3, null, this.deleteCallbacks);
    }

    public final void deleteCallsOfTypes(Context context, AppCompatActivity activity, ArrayList<Type> types) {
        this.context = context;
        this.filterTypes = types;
        activity.getSupportLoaderManager().initLoader(1, null, this.filteredDeleteCallbacks);
    }

    @Override
    public final ArrayList<CallRecord> getCalls(Type type) {
        return this.callCache.getItemsByType(type);
    }
}
