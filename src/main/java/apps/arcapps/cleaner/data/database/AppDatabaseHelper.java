/*
 * Opens "apps.db" at version 1 and creates its two tables, each with one keyed row per package.
 * Every user goes through getInstance, so all of them share one helper and one open database.
 */
package apps.arcapps.cleaner.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One shared helper for the app database: the "application_data" table that AppDataStore keeps,
 * and the "gameboost_data" table where AppProvider keeps the game boost choice of each package.
 * The choices have their own table because AppDataStore replaces whole rows when it syncs.
 */
final class AppDatabaseHelper extends SQLiteOpenHelper {

    private static AppDatabaseHelper instance = null;

    static AppDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabaseHelper.class) {
                if (instance == null) {
                    // Holds the application context, so the process-wide helper never keeps an
                    // activity alive; later calls return this helper whatever context they pass.
                    instance = new AppDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AppDatabaseHelper(Context context) {
        super(context, "apps.db", null, 1);
    }

    /**
     * Column order matters: AppCursorMapper reads application_data by position.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE application_data ("
                + "app_package_name TEXT PRIMARY KEY, "
                + "app_name TEXT, "
                + "app_size INTEGER, "
                + "app_enabled INTEGER, "
                + "app_group TEXT, "
                + "first_install_time INTEGER)");
        // The package key lets AppProvider overwrite a choice with CONFLICT_REPLACE, so each
        // package has at most one stored choice.
        db.execSQL("CREATE TABLE gameboost_data ("
                + "app_package_name TEXT PRIMARY KEY, "
                + "gameboost_on INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
