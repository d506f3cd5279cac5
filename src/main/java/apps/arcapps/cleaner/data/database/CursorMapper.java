/*
 * Generic over the row type; whoever iterates positions the cursor before each call and owns
 * closing it.
 */
package apps.arcapps.cleaner.data.database;

import android.database.Cursor;

/**
 * Turns the cursor's current row into one object; the cursor is neither moved nor closed.
 */
interface CursorMapper<T> {

    T map(Cursor cursor);
}
