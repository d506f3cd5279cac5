/*
 * Gives the whole app a single enum-backed holder for typed reads and writes on the private
 * SharedPreferences file "clean_us". init must run before any getter or setter, since each one
 * dereferences the field that init assigns. Each put opens its own editor and commits it with
 * apply.
 */
package apps.arcapps.cleaner.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public enum GlobalPreferences {

    INSTANCE;

    /**
     * Null until init runs; calling init again replaces it.
     */
    private SharedPreferences sharedPreferences;

    public final void init(Context context) {
        sharedPreferences = context
                .getSharedPreferences("clean_us", Context.MODE_PRIVATE);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after the put already sees the new value.
        editor.apply();
    }

    public final void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final void putLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public final String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * The set comes from SharedPreferences itself and is not to be modified in place; copy it
     * before making changes.
     */
    public final Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }
}
