package apps.arcapps.cleaner.feature.appmanager;

import android.graphics.drawable.Drawable;

/**
 * Package identity, install time and size are final. Icon, marked and selected are mutable list
 * state.
 */
public final class AppEntry {
    public final String packageName;
    public final String label;
    public final String sourceDir;
    public final String uri;
    public final long installTime;
    public final long size;

    private Drawable icon;
    private boolean marked;
    private boolean selected;

    public AppEntry(String packageName, String label, String sourceDir,
                    String uri, long installTime, long size) {
        this.packageName = packageName;
        this.label = label;
        this.sourceDir = sourceDir;
        this.uri = uri;
        this.installTime = installTime;
        this.size = size;
    }

    /**
     * -1 marks a size not yet loaded; any other value, including 0, counts as known.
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

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
