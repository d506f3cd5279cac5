/*
 * Builds the URIs, values and row mapping that callers use with AppProvider. The uri helpers add
 * the path segments the provider's matcher expects. values and toValues build update content, and
 * fromCursor reads a row of the joined query back into an AppInfoBase.
 */
package apps.arcapps.cleaner.data.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import apps.arcapps.cleaner.feature.appmanager.AppInfoBase;

/**
 * The URIs and columns of AppProvider: the user apps with their game boost choice in
 * "gameboost_on" (2 chosen for boosting, 1 not chosen).
 */
public final class AppContract {

    /**
     * Package-private so that AppProvider registers its matcher under the same authority.
     */
    static final String AUTHORITY = "apps.arcapps.cleaner.apps.provider";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/apps");

    private AppContract() {
    }

    /**
     * The apps whose gameboost_on equals the given value, e.g. uri(2) for the chosen games.
     */
    public static Uri uri(int gameboostOn) {
        return CONTENT_URI.buildUpon().appendPath("gameboost").appendPath(String.valueOf(gameboostOn)).build();
    }

    public static Uri uriForPackage(String packageName) {
        return CONTENT_URI.buildUpon().appendPath("package").appendPath(packageName).build();
    }

    /**
     * Both keys are application_data columns, so AppProvider's update writes them to the app's
     * row.
     */
    public static ContentValues values(String appName, String packageName) {
        ContentValues values = new ContentValues();
        values.put("app_name", appName);
        values.put("app_package_name", packageName);
        return values;
    }

    /**
     * The item's gameboostOn is its game boost choice.
     */
    public static ContentValues toValues(AppInfoBase item) {
        ContentValues values = new ContentValues();
        // Only this key is set, so an update with these values stores the choice and leaves the
        // app row unchanged.
        values.put("gameboost_on", item.gameboostOn);
        return values;
    }

    /**
     * An app never chosen or unchosen has no stored choice and reads as 1.
     */
    public static AppInfoBase fromCursor(Cursor cursor) {
        AppInfoBase item = new AppInfoBase();
        // The cursor must include all three columns; getColumnIndexOrThrow throws
        // IllegalArgumentException otherwise.
        item.packageName = cursor.getString(cursor.getColumnIndexOrThrow("app_package_name"));
        item.appName = cursor.getString(cursor.getColumnIndexOrThrow("app_name"));
        item.label = item.appName;
        int gameboostOnColumn = cursor.getColumnIndexOrThrow("gameboost_on");
        item.gameboostOn = cursor.isNull(gameboostOnColumn) ? 1 : cursor.getInt(gameboostOnColumn);
        return item;
    }
}
