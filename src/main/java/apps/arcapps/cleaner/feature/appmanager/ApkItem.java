/*
 * Copies an AppEntry's path, label, size and icon into final fields, so the obsolete APK list
 * keeps the values read when the item was built.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.graphics.drawable.Drawable;

/**
 * An APK file found on storage, as listed in the junk screen's obsolete APK section.
 */
public final class ApkItem {
    /** Path of the APK file */
    public final String path;
    /** Label of the app inside the APK */
    public final String name;
    /** File size in bytes */
    public final long size;

    private final Drawable icon;

    /**
     * Takes the scanner's entry.
     */
    public ApkItem(AppEntry entry) {
        this.path = entry.path;
        this.name = entry.label;
        this.size = entry.size;
        // The icon is fetched once here, and getIcon returns this same Drawable on every call.
        this.icon = entry.getIcon();
    }

    public final Drawable getIcon() {
        return icon;
    }
}
