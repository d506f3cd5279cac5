/*
 * Exposes the memory ignore list as a read-only content provider. Each query reads the current
 * packages from MemoryWhitelist and builds an in-memory cursor, and fromCursor turns a row back
 * into a ProcessInfoSub. The provider stores nothing itself, and every write throws.
 */
package apps.arcapps.cleaner.data.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import apps.arcapps.cleaner.feature.memory.ProcessInfoSub;
import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;

/**
 * Read-only provider of the process records the junk scan leaves unselected: one row per package
 * on the memory ignore list, whose process carries the package name.
 */
public final class JunkRecordStore extends ContentProvider {

    private static final String AUTHORITY = "apps.arcapps.cleaner.junkrecords";
    private static final String COLUMN_PROCESS_NAME = "process_name";

    public static Uri contentUri() {
        return Uri.parse("content://" + AUTHORITY + "/processes");
    }

    /**
     * Reads the row at the cursor's position.
     */
    public static ProcessInfoSub fromCursor(Cursor cursor) {
        ProcessInfoSub record = new ProcessInfoSub();
        // Requires the process_name column; getColumnIndexOrThrow throws IllegalArgumentException
        // without it.
        record.processName = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PROCESS_NAME));
        return record;
    }

    @Override
    public boolean onCreate() {
        // There is nothing to open, because the data is read fresh at each query.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Projection, selection and sort order are ignored; every query returns both columns for
        // all packages, in the order getPackages yields them.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", COLUMN_PROCESS_NAME});
        long id = 0;
        for (String packageName : MemoryWhitelist.getInstance(getContext()).getPackages()) {
            // Ids count up from 1: two packages give rows (1, first) and (2, second), and an empty
            // list gives an empty cursor.
            cursor.addRow(new Object[]{++id, packageName});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + AUTHORITY;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
