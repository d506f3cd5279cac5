/*
 * Holds one app for a list: its fixed package details plus mutable icon, mark and install flags
 * that the list changes after creation.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.graphics.drawable.Drawable;

/**
 * Package identity, install time and size are final. Icon, marked and installed are mutable list
 * state.
 */
public final class AppEntry {
    public final String packageName;
    public final String label;
    public final String versionName;
    public final String path;
    public final long installTime;
    /**
     * -1 means the size is unknown; `hasSize` tests for exactly that value, and the size
     * comparator orders unknown entries by that test.
     */
    public final long size;

    /**
     * Not set by the constructor; it stays null until `setIcon` is called.
     */
    private Drawable icon;
    private boolean marked;
    private boolean installed;

    public AppEntry(String packageName, String label, String versionName,
                    String path, long installTime, long size) {
        this.packageName = packageName;
        this.label = label;
        this.versionName = versionName;
        this.path = path;
        this.installTime = installTime;
        this.size = size;
    }

    /**
     * Only -1 counts as missing, so any other value, including 0 or another negative, reports as a
     * known size.
     */
    public final boolean hasSize() {
        return this.size != -1;
    }

    public final boolean isMarked() {
        return this.marked;
    }

    public final void setMarked(boolean marked) {
        this.marked = marked;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final boolean isInstalled() {
        return this.installed;
    }

    public final void setInstalled(boolean installed) {
        this.installed = installed;
    }
}
