/*
 * Turns the current row of a Cursor from the application_data table into an AppInfo by reading
 * columns by position: package, name, size, enabled, group and first install time. AppDataStore
 * passes it rows from SELECT * queries, so these indices hold only while the table keeps its
 * columns in this order.
 */
package apps.arcapps.cleaner.data.database;

import android.database.Cursor;

import apps.arcapps.cleaner.data.repo.AppGroup;
import apps.arcapps.cleaner.data.repo.AppInfo;

final class AppCursorMapper implements CursorMapper<AppInfo> {

    @Override
    public final AppInfo map(Cursor cursor) { // Read columns by index starting with 0

                return new AppInfo
                                .AppInfoBuilder(
                                        cursor.getString(0), // col 1: package
                                        cursor.getString(1), // col 2: name
                                        AppGroup.fromCode(cursor.getString(4)) // col 5: group
                                )
                                .setSize(cursor.getLong(2)) // col 3: size
                                // col 4: enabled
                                .setEnabled(cursor.getInt(3) == 1)
                                // col 6: firstInstallTime
                                .setFirstInstallTime(cursor.getLong(5))
                                .build();
    }
}
