/*
 * Lists the three orders, by name, size or date, that the app manager lists can use.
 */
package apps.arcapps.cleaner.feature.appmanager;

/**
 * Sort modes of the app manager lists. The name() of a constant is saved under
 * "pref_key_sort_mode_string" and read back with valueOf, so the names must stay as they are.
 */
public enum AppSortType {
    SORT_BY_NAME,
    SORT_BY_SIZE,
    SORT_BY_DATE
}
