/*
 * Keeps the app list in the SQLite table application_data and tells registered AppChangeListeners
 * about each row written or removed. Writes go through insert and deleteByPackage, which both
 * notify listeners. sync uses these two methods to make the table match a fresh list. The group
 * queries read rows back through queryApps and readApps, which map each row with AppCursorMapper.
 * Callers share one instance obtained from getInstance, and the listener list lives only in memory
 * on that instance.
 */
package apps.arcapps.cleaner.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import apps.arcapps.cleaner.data.repo.AppChangeListener;
import apps.arcapps.cleaner.data.repo.AppGroup;
import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.data.repo.AppRepository;

import java.util.ArrayList;
import java.util.List;

public class AppDataStore implements AppRepository {

    private static final CursorMapper<AppInfo> cursorMapper = new AppCursorMapper();

    private static AppDataStore instance = null;

    private final ArrayList<AppChangeListener> listeners = new ArrayList<>();
    private final SQLiteOpenHelper dbHelper;

    /**
     * Lazy creation with a second null check under the class lock; the application context is
     * passed on so the store does not hold a shorter-lived context such as an Activity.
     */
    public static AppDataStore getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataStore.class) {
                if (instance == null) {
                    instance = new AppDataStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AppDataStore(Context context) {
        this.dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * Null input is ignored and no listener is notified.
     */
    public final void insert(AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("app_package_name", appInfo.getPackageName());
        values.put("app_name", appInfo.getName());
        values.put("app_size", appInfo.getSize());
        // SQLite stores the boolean as 1 or 0, which AppCursorMapper reads back with getInt(3) ==
        // 1.
        values.put("app_enabled", appInfo.isEnabled());
        values.put("app_group", appInfo.getGroup().getCode());
        values.put("first_install_time", appInfo.getFirstInstallTime());

        // With CONFLICT_REPLACE, a row that conflicts with an existing one overwrites it instead
        // of failing, so sync can call this for every app. Only -1, the error result, skips the
        // listeners, so updates of known apps are also reported through onAppInserted.
        long rowId = db.insertWithOnConflict(
                "application_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1) {
            for (AppChangeListener listener : listeners) {
                listener.onAppInserted(appInfo);
            }
        }
    }

    public final void deleteByPackage(String packageName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int deletedRows = db.delete(
                "application_data"
                , "app_package_name = ?"
                , new String[]{packageName}
        );

        if (deletedRows != -1) {
            for (AppChangeListener listener : listeners) {
                listener.onAppRemoved(packageName);
            }
        }
    }

    @Override
    public final void sync(List<AppInfo> sourceData) {
        List<String> packages = new ArrayList<>(sourceData.size());
        for (AppInfo app : sourceData) {
            insert(app);
            packages.add(app.getPackageName());
        }

        // For packages a and b the clause becomes " WHERE app_package_name not in ('a','b')"; with
        // an empty source list it stays empty, so the statement below removes every row in the
        // table.
        String clause = "";
        if (sourceData.size() > 0) {
            clause = String.format(
                    " WHERE %s not in ('%s')",
                    "app_package_name",
                    TextUtils.join("','", packages)
            );
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // With listeners attached, the rows to drop are read first and removed one by one through
        // deleteByPackage so each fires onAppRemoved; without listeners a single DELETE removes
        // the same rows.
        if (listeners.size() > 0) {
            // delete one by one so that listeners get notified
            Cursor cursor = db.rawQuery(String.format(
                    "SELECT * FROM %s%s", "application_data", clause)
                    , null);
            List<AppInfo> removables = readApps(cursor);
            cursor.close();
            for (AppInfo app : removables) {
                deleteByPackage(app.getPackageName());
            }
        } else {
            db.execSQL(String.format(
                    "DELETE FROM %s%s", "application_data", clause));
        }
    }

    @Override
    public final List<AppInfo> getAppsByGroup(AppGroup group) {
        // Example: group USER gives SELECT * FROM application_data WHERE app_group = "user".
        return queryApps(String.format("SELECT * FROM %s WHERE %s = \"%s\"",
                "application_data",
                "app_group",
                group.getCode()));
    }

    @Override
    public final List<AppInfo> getAppsByGroups(AppGroup... groups) {
        String[] groupsValues = new String[groups.length];
        for (int i = 0; i < groups.length; i++) {
            groupsValues[i] = groups[i].getCode();
        }
        // For USER and PREINSTALLED the list part reads ('user','pre-installed').
        return queryApps(String.format("SELECT * FROM %s WHERE %s in %s",
                "application_data",
                "app_group",
                ("('" + TextUtils.join("','", groupsValues) + "')")));
    }

    /**
     * The cursor is closed once every row is copied out, so the returned list does not depend on
     * it.
     */
    private List<AppInfo> queryApps(String query) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        final List<AppInfo> apps = readApps(cursor);
        cursor.close();
        return apps;
    }

    @Override
    public final void addListener(AppChangeListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void removeListener(AppChangeListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Walks every row from the first; an empty cursor gives an empty list. A row whose mapping
     * throws IllegalArgumentException is dropped, and any other exception propagates to the
     * caller.
     */
    private static List<AppInfo> readApps(Cursor cursor) {
        List<AppInfo> apps = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                try {
                    apps.add(cursorMapper.map(cursor));
                } catch (IllegalArgumentException e) {
                    // skip rows that cannot be mapped
                }
            } while (cursor.moveToNext());
        }
        return apps;
    }
}
