/*
 * Every uri goes through where and whereArgs. These add the uri's own condition and, for query and
 * update, a filter to the user group, in matching order. Query reads the join, update first finds
 * the matching packages and then writes each table separately, and delete acts on gameboost_data
 * alone. Changes notify CONTENT_URI, which every returned cursor watches.
 */
package apps.arcapps.cleaner.data.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import apps.arcapps.cleaner.data.repo.AppGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves AppContract: the user apps of "application_data" joined with their game boost choice.
 * Updates by package store the choice in "gameboost_data"; deletes remove stored choices.
 */
public class AppProvider extends ContentProvider {

    /**
     * The LEFT JOIN keeps apps with no stored choice, giving them a null gameboost_on that
     * AppContract.fromCursor reads as 1; USING merges the key into one column.
     */
    private static final String APPS_WITH_CHOICE
            = "application_data LEFT JOIN gameboost_data USING (app_package_name)";

    private static final int APPS = 1;
    private static final int APPS_BY_CHOICE = 2;
    private static final int APP_BY_PACKAGE = 3;

    /**
     * "#" matches only a number and "*" any single segment; other uris fail in where.
     */
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        matcher.addURI(AppContract.AUTHORITY, "apps", APPS);
        matcher.addURI(AppContract.AUTHORITY, "apps/gameboost/#", APPS_BY_CHOICE);
        matcher.addURI(AppContract.AUTHORITY, "apps/package/*", APP_BY_PACKAGE);
    }

    private SQLiteOpenHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = AppDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // For example, uri(2) with no selection queries "app_group = ? AND gameboost_on = ?" with
        // the user group code and "2".
        Cursor cursor = dbHelper.getReadableDatabase().query(APPS_WITH_CHOICE, projection,
                where(uri, selection, true), whereArgs(uri, selectionArgs, true), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), AppContract.CONTENT_URI);
        return cursor;
    }

    /**
     * A gameboost_on value is stored for each matching user app; other values (name, package)
     * are written to its application_data row. Returns the number of matching apps.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<String> packages = new ArrayList<>();
        // A join cannot be updated directly, so the matching packages are collected first; this
        // also lets the selection use columns of both tables.
        Cursor cursor = db.query(APPS_WITH_CHOICE, new String[]{"app_package_name"},
                where(uri, selection, true), whereArgs(uri, selectionArgs, true), null, null, null);
        while (cursor.moveToNext()) {
            packages.add(cursor.getString(0));
        }
        cursor.close();

        // Copied so the caller's values stay as they were passed.
        ContentValues appValues = new ContentValues(values);
        appValues.remove("gameboost_on");
        for (String packageName : packages) {
            if (values.containsKey("gameboost_on")) {
                ContentValues choice = new ContentValues();
                choice.put("app_package_name", packageName);
                choice.put("gameboost_on", values.getAsInteger("gameboost_on"));
                // Inserts a package's first choice and replaces it afterwards; for example, 2 and
                // then 1 leaves one row holding 1.
                db.insertWithOnConflict("gameboost_data", null, choice, SQLiteDatabase.CONFLICT_REPLACE);
            }
            if (appValues.size() > 0) {
                db.update("application_data", appValues, "app_package_name = ?", new String[]{packageName});
            }
        }
        if (!packages.isEmpty()) {
            getContext().getContentResolver().notifyChange(AppContract.CONTENT_URI, null);
        }
        // Counts the matched apps, even when no stored value changed.
        return packages.size();
    }

    /**
     * Removes stored choices; the apps themselves are kept by AppDataStore.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No user group filter here, because gameboost_data has no app_group column; CONTENT_URI
        // with no selection deletes every stored choice.
        int count = dbHelper.getWritableDatabase().delete("gameboost_data",
                where(uri, selection, false), whereArgs(uri, selectionArgs, false));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(AppContract.CONTENT_URI, null);
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Apps come from AppDataStore; choices are set through update.
        throw new UnsupportedOperationException("insert " + uri);
    }

    @Override
    public String getType(Uri uri) {
        return matcher.match(uri) == APP_BY_PACKAGE
                ? "vnd.android.cursor.item/vnd.apps.arcapps.cleaner.app"
                : "vnd.android.cursor.dir/vnd.apps.arcapps.cleaner.app";
    }

    /**
     * The uri's own condition and the caller's selection, for user apps only when asked.
     */
    private static String where(Uri uri, String selection, boolean userAppsOnly) {
        // Parts are added in the same order as whereArgs adds values: group, then uri segment,
        // then the caller's selection.
        List<String> parts = new ArrayList<>();
        if (userAppsOnly) {
            parts.add("app_group = ?");
        }
        switch (matcher.match(uri)) {
            case APPS:
                break;
            case APPS_BY_CHOICE:
                parts.add("gameboost_on = ?");
                break;
            case APP_BY_PACKAGE:
                parts.add("app_package_name = ?");
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        if (!TextUtils.isEmpty(selection)) {
            parts.add("(" + selection + ")");
        }
        // Null means no WHERE clause; that happens only for the plain apps uri with no group
        // filter and no selection.
        return parts.isEmpty() ? null : TextUtils.join(" AND ", parts);
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs, boolean userAppsOnly) {
        List<String> args = new ArrayList<>();
        if (userAppsOnly) {
            args.add(AppGroup.USER.getCode());
        }
        if (matcher.match(uri) != APPS) {
            // The number for a choice uri, or the package name for a package uri.
            args.add(uri.getLastPathSegment());
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }
}
