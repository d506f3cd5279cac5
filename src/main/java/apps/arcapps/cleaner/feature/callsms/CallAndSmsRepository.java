/*
 * Contract for loading, reading and deleting call-log entries on behalf of an activity. Results
 * arrive later through DataCallback, so getCalls is meaningful only after onLoaded has fired.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem.Type;
import apps.arcapps.cleaner.feature.callsms.model.CallRecord;
import apps.arcapps.cleaner.feature.callsms.model.StringPair;

import java.util.ArrayList;

public interface CallAndSmsRepository {

    public interface DataCallback {
        /**
         * Each pair holds a phone number first and a photo thumbnail URI second.
         */
        void onContactsLoaded(ArrayList<StringPair> contacts);
        void onLoaded();
    }

    void deleteCalls(Context context, AppCompatActivity activity, String[] ids);
    ArrayList<CallRecord> getCalls(Type type);
    void loadCalls(Context context, AppCompatActivity activity, DataCallback callback, boolean init);
}
