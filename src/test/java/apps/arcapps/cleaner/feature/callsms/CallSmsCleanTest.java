/*
 * Exercises the call-log cleaning screens under Robolectric against fake content providers. Each
 * test starts from the same five calls, two contacts and two SMS messages that setUp registers.
 * The main CallSmsActivity opens a CallDetailActivity list for a call type, and the list deletes
 * the ticked calls. The tests then read the Host's table to see which rows survived. Many steps
 * are asynchronous, so the tests poll with await or idle the main looper before they assert.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.view.View;
import android.widget.ImageView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephony;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static apps.arcapps.cleaner.feature.history.downloads.HistoryCleanTest.views;
import static apps.arcapps.cleaner.sdk.UpdateTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Call log clean (job J8) against the host's call log, contacts and SMS providers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CallSmsCleanTest {
    /**
     * The application that the tests grant and deny permissions on, and the context they resolve
     * string resources from.
     */
    private Application app;
    /**
     * The call-log provider, kept so that tests can add calls after setup and read back, through
     * names(), which calls a delete left behind.
     */
    private Host callLog;

    /** A host provider: an in-memory SQLite table per URI path. */
    public static class Host extends ContentProvider {
        /**
         * A null path makes SQLiteDatabase.create open a database held only in memory, so each
         * Host starts empty and nothing outlives the test.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        /**
         * Every character that is not a lowercase letter becomes an underscore, and a leading "t"
         * keeps the name a valid identifier; for example, the path "/calls" becomes "t_calls".
         */
        static String table(Uri uri) { return "t" + uri.getPath().replaceAll("[^a-z]", "_"); }
        /**
         * Takes alternating column names and values and inserts one row, then returns this so that
         * calls can be chained. The first call for a URI creates its table and fixes its columns,
         * so later rows for that URI should use the same keys.
         */
        Host add(Uri uri, Object... pairs) {
            ContentValues values = new ContentValues();
            String columns = "_id INTEGER PRIMARY KEY";
            for (int i = 0; i < pairs.length; i += 2) {
                // Every value is stored as a string, but a Number's column is declared INTEGER, so
                // SQLite's type affinity stores "1" as the integer 1 and numeric comparisons and
                // sorting on date or type work.
                values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
                columns += ", " + pairs[i] + (pairs[i + 1] instanceof Number ? " INTEGER" : " TEXT");
            }
            // The table gets an autoincrement _id, which a ContentProvider cursor is expected to
            // carry.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table(uri) + " (" + columns + ")");
            db.insert(table(uri), null, values);
            return this;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * Passes the caller's projection, selection and sort straight to SQLite with no grouping,
         * so the code under test gets real SQL filtering.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return db.query(table(uri), projection, selection, args, null, null, sort);
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Inserts and updates through the resolver are ignored; only add puts data in, while
         * delete really removes rows so the tests can observe it.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return db.delete(table(uri), selection, args); }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        /**
         * Lists the remaining call-log names oldest first, for example "[Ann, Bob, Ann, Bob, Bob]"
         * after setUp, so a test can compare the whole surviving set in one string.
         */
        String names() {
            List<String> names = new ArrayList<>();
            try (Cursor c = query(CallLog.Calls.CONTENT_URI, new String[]{"name"}, null, null, "date")) {
                while (c.moveToNext()) names.add(c.getString(0));
            }
            return names.toString();
        }
    }

    /**
     * Runs before every test and builds a fresh set of providers, so a delete in one test never
     * affects another.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants exactly the permissions the main screen reports as missing, so the screens open
        // without a permission prompt unless a test denies one afterwards.
        shadowOf(app).grantPermissions(CallSmsActivity.getMissingPermissions(app));
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        // Every date is an offset from noon today, so yesterday's calls and today's stay on their
        // own days whatever time the test runs. The day length, 24 × 3600 × 1000 = 86,400,000 ms,
        // fits in an int before it widens to long.
        long now = noon.getTimeInMillis(), day = 24 * 3600 * 1000;
        Uri calls = CallLog.Calls.CONTENT_URI, sms = Telephony.Sms.CONTENT_URI;
        // yesterday Ann called in and Bob was called; today Ann's call was missed, Bob called in
        // and a call from Bob was blocked (type 6)
        callLog = new Host().add(calls, "number", "555 0101", "date", now - day, "name", "Ann", "type", 1)
                .add(calls, "number", "555-0202", "date", now - day + 60000, "name", "Bob", "type", 2)
                .add(calls, "number", "555 0101", "date", now - 60000, "name", "Ann", "type", 3)
                .add(calls, "number", "555-0202", "date", now - 30000, "name", "Bob", "type", 1)
                .add(calls, "number", "555-0202", "date", now, "name", "Bob", "type", 6);
        // Sorted by date, the calls are Ann(1), Bob(2), Ann(3), Bob(1) and Bob(6). Deleting every
        // incoming call (type 1) therefore leaves [Bob, Ann, Bob], and deleting all of Ann's calls
        // leaves [Bob, Bob, Bob].
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, callLog);
        // The contact numbers are written without the spaces the call log uses ("5550101" against
        // "555 0101"), so any match between calls and contacts has to tolerate number formatting.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Host()
                .add(ContactsContract.Contacts.CONTENT_URI, "display_name", "Ann")
                .add(ContactsContract.Contacts.CONTENT_URI, "display_name", "Bob")
                .add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "data1", "5550101", "photo_thumb_uri", "content://com.android.contacts/contacts/1/photo")
                .add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "data1", "555-0202", "photo_thumb_uri", "content://com.android.contacts/contacts/2/photo"));
        // The SMS provider is registered under the "sms" authority, which
        // Telephony.Sms.CONTENT_URI resolves to.
        ShadowContentResolver.registerProviderInternal("sms", new Host()
                .add(sms, "address", "5550101", "date", now, "type", 1, "body", "hi")
                .add(sms, "address", "555-0202", "date", now, "type", 2, "body", "yo"));
    }

    @Test
    public void deletingOneContactsSelectedCallsRemovesJustThoseThenCompletes() throws Exception {
        // setup() drives the activity through create, start and resume, so its list is ready for
        // row() to search.
        CallSmsActivity main = Robolectric.buildActivity(CallSmsActivity.class).setup().get();
        row(main, R.string.call_sms_call_all).performClick();
        final CallDetailActivity detail = Robolectric.buildActivity(CallDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The list loads in the background, so the test polls until all five calls are in the
        // adapter.
        await(() -> detail.adapter.getCount() == 5);
        // five rows under two day headers
        assertEquals(2, views(detail.stickyListHeadersListView, R.id.call_section_title).size());
        List<View> boxes = views(detail.stickyListHeadersListView, R.id.call_checkbox);
        assertEquals(5, boxes.size());
        for (View box : boxes) {
            // Each checkbox is matched to its row through the call_name view that shares its
            // parent, which ticks Ann's two calls whatever their positions.
            if ("Ann".contentEquals(((TextView) ((View) box.getParent()).findViewById(R.id.call_name)).getText())) {
                box.performClick();
            }
        }
        assertEquals(app.getString(R.string.call_detail_button, 2), detail.actionButton.getText().toString());

        detail.actionButton.performClick();
        // The delete runs asynchronously, so the test polls the provider until only Bob's three
        // calls remain.
        await(() -> callLog.names().equals("[Bob, Bob, Bob]"));
        // Idling the looper for a second lets the screen finish and start the completion activity,
        // which the next lines rely on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(detail.isFinishing());
        CallAndSmsCompletedActivity completed = Robolectric.buildActivity(CallAndSmsCompletedActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Four seconds of idling lets the completion screen swap in its suggestions fragment.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(completed.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FeatureSuggestionsFragment);
    }

    @Test
    public void callTypesListTheirOwnCallsUnderDayHeaders() throws Exception {
        // The missed list holds only Ann's type 3 call, and the incoming list holds the two type 1
        // calls.
        assertEquals(1, detail(Type.MISSED, false).adapter.getCount());
        assertEquals(2, detail(Type.INCOMING, false).adapter.getCount());
        CallDetailActivity all = detail(Type.ALL, false); // with the blocked call
        assertEquals(app.getString(R.string.call_sms_total_calls, 5), all.totalCallsTextView.getText().toString());
        // newest first: today's three calls share a header, yesterday's two another
        assertEquals(all.adapter.getHeaderId(0), all.adapter.getHeaderId(2));
        assertNotEquals(all.adapter.getHeaderId(2), all.adapter.getHeaderId(3));
        assertEquals(all.adapter.getHeaderId(3), all.adapter.getHeaderId(4));

        // message rows hand over to the default messaging app
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        ComponentName sms = new ComponentName("com.example.sms", "com.example.sms.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the default SMS package lets the message row resolve
        // a component to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sms);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sms, launcher);
        CallSmsActivity main = Robolectric.buildActivity(CallSmsActivity.class).setup().get();
        row(main, R.string.call_sms_message_received).performClick();
        assertEquals(sms, shadowOf(main).getNextStartedActivity().getComponent());

        // without a contacts provider the calls still list; without a call log the empty view shows
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, null);
        assertEquals(5, detail(Type.ALL, false).adapter.getCount());
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, null);
        assertEquals(View.VISIBLE, detail(Type.ALL, false).emptyCallLogContainer.getVisibility());
        main = Robolectric.buildActivity(CallSmsActivity.class).setup().get();
        row(main, R.string.call_sms_call_all).findViewById(R.id.call_and_sms_checkbox).performClick();
        main.actionButton.performClick();
        // A copy of main made for the lambda, since main itself is reassigned and so cannot be
        // captured.
        CallSmsActivity deleting = main;
        await(() -> {
            // Each poll idles the looper so the delete loader's query, which finds no call log,
            // can run and lead the screen to finish.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the delete loader's query
            return deleting.isFinishing();
        });
    }

    @Test
    public void selectAllPaths() throws Exception {
        CallDetailActivity detail = detail(Type.ALL, false);
        // The header checkbox ticks every row, so the button counts all five calls.
        detail.allCallsCheckbox.performClick();
        assertEquals(app.getString(R.string.call_detail_button, 5), detail.actionButton.getText().toString());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the rows redraw
        View box = views(detail.stickyListHeadersListView, R.id.call_checkbox).get(1);
        box.performClick();
        // Unticking one row clears the header checkbox, and ticking it again sets the header
        // checkbox back, because the header checkbox tracks whether every row is ticked.
        assertFalse(detail.allCallsCheckbox.isChecked());
        assertEquals(app.getString(R.string.call_detail_button, 4), detail.actionButton.getText().toString());
        box.performClick();
        assertTrue(detail.allCallsCheckbox.isChecked());

        // a type ticked on the main screen opens its list all selected
        CallSmsActivity main = Robolectric.buildActivity(CallSmsActivity.class).setup().get();
        row(main, R.string.call_sms_call_incoming).findViewById(R.id.call_and_sms_checkbox).performClick();
        row(main, R.string.call_sms_call_incoming).performClick();
        final CallDetailActivity incoming = Robolectric.buildActivity(CallDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> incoming.adapter.getCount() == 2);
        assertTrue(incoming.allCallsCheckbox.isChecked());
        assertEquals(app.getString(R.string.call_detail_button, 2), incoming.actionButton.getText().toString());

        // the main screen's delete removes every call of the ticked types
        main.actionButton.performClick();
        // The main screen's delete removed Ann's call from yesterday and Bob's from noon minus 30
        // s, which leaves Bob's outgoing call, Ann's missed call and the blocked call.
        await(() -> callLog.names().equals("[Bob, Ann, Bob]"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(CallAndSmsCompletedActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens a call list as CallSmsActivity does and waits for its load. */
    private CallDetailActivity detail(Type type, boolean selected) throws Exception {
        Intent intent = new Intent(app, CallDetailActivity.class)
                .putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", type)
                .putExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", selected);
        final CallDetailActivity detail = Robolectric.buildActivity(CallDetailActivity.class, intent).setup().get();
        await(() -> detail.totalCallsTextView.getText().toString().matches(".*[1-9].*")
                || detail.emptyCallLogContainer.getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Idles the looper first so the RecyclerView has bound its rows, then returns the parent of
     * the title view whose text matches. If no row matches, it throws an AssertionError naming the
     * missing title.
     */
    private static View row(CallSmsActivity activity, int title) {
        ShadowLooper.idleMainLooper();
        for (View view : views(activity.recyclerView, R.id.call_and_sms_title)) {
            if (activity.getString(title).contentEquals(((TextView) view).getText())) {
                return (View) view.getParent();
            }
        }
        throw new AssertionError(activity.getString(title));
    }

    @Test
    public void aReloadedListStartsTheTallyAgainAndRedrawsTypeIcons() throws Exception {
        CallDetailActivity detail = detail(Type.ALL, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the rows draw
        List<View> boxes = views(detail.stickyListHeadersListView, R.id.call_checkbox);
        boxes.get(0).performClick();
        boxes.get(1).performClick();
        assertEquals(app.getString(R.string.call_detail_button, 2), detail.actionButton.getText().toString());
        // a call comes in just after today's last one; the loader sees the change and the list
        // reloads with nothing ticked
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        // The new call is dated one minute after the blocked call, so it sorts to the top of
        // today's section and pushes every other row down by one.
        callLog.add(CallLog.Calls.CONTENT_URI, "number", "555 0303", "date", noon.getTimeInMillis() + 60000,
                "name", "Cy", "type", 1);
        // Telling loader 0 that its content changed makes it query again, as an observer
        // notification would.
        detail.getSupportLoaderManager().getLoader(0).onContentChanged();
        await(() -> detail.adapter.getCount() == 6);
        assertEquals(app.getString(R.string.call_detail_button, 0), detail.actionButton.getText().toString());
        // the blocked call moves down into the row that showed an incoming call's arrow
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Before the reload, row 1 was the incoming call at noon minus 30 s, and it showed a type
        // icon. Its view now holds the blocked call, and the null drawable shows that rebinding
        // clears the previous icon.
        assertNull(((ImageView) views(detail.stickyListHeadersListView, R.id.call_type_icon).get(1)).getDrawable());

        // back from another app, the loader hands its read cursor over again: the calls stay listed
        ActivityController<CallDetailActivity> returning = Robolectric.buildActivity(CallDetailActivity.class,
                detail.getIntent()).setup();
        await(() -> returning.get().adapter.getCount() == 6);
        // Stopping and restarting the activity makes the loader deliver its existing cursor again;
        // the list must still hold six calls afterwards.
        returning.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(6, returning.get().adapter.getCount());
    }

    @Test
    public void callListsOpenWithoutTheSmsPermission() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_SMS);
        CallSmsActivity main = Robolectric.buildActivity(CallSmsActivity.class).setup().get();
        row(main, R.string.call_sms_call_all).performClick();
        // With the call-log permission still granted, opening the call list requests nothing,
        // because SMS access is not needed for calls.
        assertNull(shadowOf(main).getLastRequestedPermission());
        CallDetailActivity detail = Robolectric.buildActivity(CallDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertFalse(detail.isFinishing());

        // without call log access a tap asks for it; a request that comes back empty (interrupted)
        // explains instead of opening the list, and a list opened anyway closes without a query
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG);
        row(main, R.string.call_sms_call_all).performClick();
        // Robolectric records a permission request as a started activity with this action, so its
        // presence shows that the tap asked for the call-log permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Empty permission and result arrays stand for a request the user interrupted; the screen
        // has to show a dialog instead of opening the list.
        main.onRequestPermissionsResult(CallSmsActivity.CALL_SMS_REQUEST_CODE, new String[0], new int[0]);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // This intent carries no selection extra and the call-log permission is denied, so the
        // list must finish straight away without ever creating loader 0.
        detail = Robolectric.buildActivity(CallDetailActivity.class, new Intent(app, CallDetailActivity.class)
                .putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", Type.ALL)).setup().get();
        assertTrue(detail.isFinishing());
        assertNull(detail.getSupportLoaderManager().getLoader(0));
    }
}
