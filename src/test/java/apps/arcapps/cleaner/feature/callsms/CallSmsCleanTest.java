package apps.arcapps.cleaner.feature.callsms;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem.Type;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephony;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Call log clean (job J8) against call log, contacts and SMS providers of the host. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CallSmsCleanTest {
    private static final long DAY = 24L * 3600 * 1000;
    private Application app;
    private HostProvider callLog;

    /** A host provider: one in-memory SQLite table per URI path. */
    public static class HostProvider extends ContentProvider {
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        static String table(Uri uri) { return "t" + uri.getPath().replaceAll("[^a-z]", "_"); }
        void add(Uri uri, Object... pairs) {
            ContentValues values = new ContentValues();
            StringBuilder columns = new StringBuilder("_id INTEGER PRIMARY KEY");
            for (int i = 0; i < pairs.length; i += 2) {
                values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
                columns.append(", ").append(pairs[i]).append(pairs[i + 1] instanceof Number ? " INTEGER" : " TEXT");
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table(uri) + " (" + columns + ")");
            insert(uri, values);
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return db.query(table(uri), projection, selection, args, null, null, sort);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }
        @Override public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection, args);
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        List<String> names() {
            List<String> names = new ArrayList<>();
            try (Cursor c = db.query(table(CallLog.Calls.CONTENT_URI), new String[]{"name"}, null, null, null, null, "date")) {
                while (c.moveToNext()) names.add(c.getString(0));
            }
            return names;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(CallSmsActivity.getMissingPermissions(app));
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        long now = noon.getTimeInMillis();
        callLog = new HostProvider();
        // Ann and Bob: yesterday an incoming call from Ann and an outgoing one to Bob; today a
        // missed call from Ann, an incoming one from Bob and a blocked one (type 6) from Bob
        callLog.add(CallLog.Calls.CONTENT_URI, "number", "555 0101", "date", now - DAY, "name", "Ann", "type", 1);
        callLog.add(CallLog.Calls.CONTENT_URI, "number", "555-0202", "date", now - DAY + 60000, "name", "Bob", "type", 2);
        callLog.add(CallLog.Calls.CONTENT_URI, "number", "555 0101", "date", now - 60000, "name", "Ann", "type", 3);
        callLog.add(CallLog.Calls.CONTENT_URI, "number", "555-0202", "date", now - 30000, "name", "Bob", "type", 1);
        callLog.add(CallLog.Calls.CONTENT_URI, "number", "555-0202", "date", now, "name", "Bob", "type", 6);
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, callLog);
        HostProvider contacts = new HostProvider();
        contacts.add(ContactsContract.Contacts.CONTENT_URI, "display_name", "Ann");
        contacts.add(ContactsContract.Contacts.CONTENT_URI, "display_name", "Bob");
        contacts.add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "data1", "5550101", "photo_thumb_uri", "content://com.android.contacts/contacts/1/photo");
        contacts.add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "data1", "555-0202", "photo_thumb_uri", "content://com.android.contacts/contacts/2/photo");
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
        HostProvider sms = new HostProvider();
        sms.add(Telephony.Sms.CONTENT_URI, "address", "5550101", "date", now, "type", 1, "body", "hi");
        sms.add(Telephony.Sms.CONTENT_URI, "address", "555-0202", "date", now, "type", 2, "body", "yo");
        ShadowContentResolver.registerProviderInternal("sms", sms);
    }

    @Test
    public void deletingOneContactsSelectedCallsRemovesJustThoseThenCompletes() throws Exception {
        CallSmsActivity main = Robolectric.buildActivity(CallSmsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        row(main, R.string.call_sms_call_all).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CallDetailActivity.class.getName(), open.getComponent().getClassName());

        final CallDetailActivity detail = Robolectric.buildActivity(CallDetailActivity.class, open).setup().get();
        waitFor(() -> detail.adapter.getCount() == 5);
        List<View> rows = new ArrayList<>();
        collect(detail.stickyListHeadersListView, R.id.call_checkbox, rows);
        assertEquals(5, rows.size());
        // the list is grouped under two day headers, yesterday's and today's calls
        List<View> headers = new ArrayList<>();
        collect(detail.stickyListHeadersListView, R.id.call_section_title, headers);
        assertEquals(2, headers.size());
        int annRows = 0;
        for (View box : rows) {
            TextView name = ((View) box.getParent()).findViewById(R.id.call_name);
            if ("Ann".contentEquals(name.getText())) {
                box.performClick();
                annRows++;
            }
        }
        assertEquals(2, annRows);
        assertEquals(app.getString(R.string.call_detail_button, 2), detail.actionButton.getText().toString());

        detail.actionButton.performClick();
        waitFor(() -> callLog.names().size() == 3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Bob", "Bob", "Bob"), callLog.names());
        assertTrue(detail.isFinishing());
        Intent done = shadowOf(detail).getNextStartedActivity();
        assertEquals(CallAndSmsCompletedActivity.class.getName(), done.getComponent().getClassName());

        CallAndSmsCompletedActivity completed = Robolectric.buildActivity(CallAndSmsCompletedActivity.class, done).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(completed.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FeatureSuggestionsFragment);
    }

    @Test
    public void callTypesListTheirOwnCallsUnderDayHeaders() throws Exception {
        Type[] types = {Type.ALL, Type.OUTGOING, Type.INCOMING, Type.MISSED};
        int[] counts = {5, 1, 2, 1};
        CallDetailActivity all = null;
        for (int i = 0; i < types.length; i++) {
            CallDetailActivity detail = detail(types[i], false);
            assertEquals(counts[i], detail.adapter.getCount());
            assertEquals(app.getString(R.string.call_sms_total_calls, counts[i]), detail.totalCallsTextView.getText().toString());
            all = i == 0 ? detail : all;
        }
        // newest first: today's three calls share a header, yesterday's two another
        assertEquals(all.adapter.getHeaderId(0), all.adapter.getHeaderId(2));
        assertNotEquals(all.adapter.getHeaderId(2), all.adapter.getHeaderId(3));
        assertEquals(all.adapter.getHeaderId(3), all.adapter.getHeaderId(4));

        // message rows hand over to the default messaging app
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        ComponentName sms = new ComponentName("com.example.sms", "com.example.sms.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sms);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sms, launcher);
        CallSmsActivity main = Robolectric.buildActivity(CallSmsActivity.class).setup().get();
        row(main, R.string.call_sms_message_received).performClick();
        assertEquals(sms, shadowOf(main).getNextStartedActivity().getComponent());

        // a host without a contacts provider still lists its calls, without photos; one without
        // a call log shows the empty view
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, null);
        assertEquals(5, detail(Type.ALL, false).adapter.getCount());
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, null);
        assertEquals(View.VISIBLE, detail(Type.ALL, false).emptyCallLogContainer.getVisibility());
    }

    @Test
    public void selectAllPaths() throws Exception {
        CallDetailActivity detail = detail(Type.ALL, false);
        detail.allCallsCheckbox.performClick();
        assertEquals(app.getString(R.string.call_detail_button, 5), detail.actionButton.getText().toString());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the rows redraw
        List<View> boxes = new ArrayList<>();
        collect(detail.stickyListHeadersListView, R.id.call_checkbox, boxes);
        boxes.get(1).performClick();
        assertFalse(detail.allCallsCheckbox.isChecked());
        assertEquals(app.getString(R.string.call_detail_button, 4), detail.actionButton.getText().toString());
        boxes.get(1).performClick();
        assertTrue(detail.allCallsCheckbox.isChecked());

        // a type ticked on the main screen opens its list all selected
        CallSmsActivity main = Robolectric.buildActivity(CallSmsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        row(main, R.string.call_sms_call_incoming).findViewById(R.id.call_and_sms_checkbox).performClick();
        row(main, R.string.call_sms_call_incoming).performClick();
        final CallDetailActivity incoming = Robolectric.buildActivity(CallDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> incoming.adapter.getCount() == 2);
        assertTrue(incoming.allCallsCheckbox.isChecked());
        assertEquals(app.getString(R.string.call_detail_button, 2), incoming.actionButton.getText().toString());

        // the main screen's delete removes every call of the ticked types, here the incoming ones
        main.actionButton.performClick();
        waitFor(() -> callLog.names().size() == 3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Bob", "Ann", "Bob"), callLog.names());
        assertEquals(CallAndSmsCompletedActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private CallDetailActivity detail(Type type, boolean selected) throws Exception {
        Intent intent = new Intent(app, CallDetailActivity.class)
                .putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", type)
                .putExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", selected);
        final CallDetailActivity detail = Robolectric.buildActivity(CallDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.totalCallsTextView.getText().toString().matches(".*[1-9].*")
                || detail.emptyCallLogContainer.getVisibility() == View.VISIBLE);
        return detail;
    }

    private View row(CallSmsActivity activity, int title) {
        List<View> titles = new ArrayList<>();
        collect(activity.recyclerView, R.id.call_and_sms_title, titles);
        for (View view : titles) {
            if (activity.getString(title).contentEquals(((TextView) view).getText())) {
                return (View) view.getParent();
            }
        }
        throw new AssertionError("no row " + activity.getString(title));
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Runs the main looper's due work while the loaders query on their own threads. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
