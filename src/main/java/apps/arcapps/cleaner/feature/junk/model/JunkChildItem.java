package apps.arcapps.cleaner.feature.junk.model;

import android.graphics.drawable.Drawable;

import apps.arcapps.cleaner.feature.memory.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Junk child item.
 */
public final class JunkChildItem {
    /**
     * sortJunkChildItems sets groupKey, icon and fileItems, while buildJunkGroup fills files, so a
     * child uses one list or the other.
     */
    public String groupKey;
    public Drawable icon;

    /**
     * The Title.
     */
    public String title = "";
    /**
     * Whether the file rows under this child are shown.
     */
    public boolean filesShown = false;
    /**
     * Whether this child is selected for cleaning.
     */
    public boolean selected = true;
    /**
     * The Selectable.
     */
    public boolean selectable = false;
    /**
     * The Total size.
     */
    public long totalSize = 0;
    /**
     * The Files.
     */
    public List<JunkFileItem> files = new ArrayList<>();
    /**
     * The File items.
     */
    public List<JunkFileItem> fileItems = new ArrayList<>();
    /**
     * The Sub title.
     */
    public String subtitle = "";
    /**
     * Set only for memory-boost children, whose totalSize stays 0.
     */
    public ProcessInfo processInfo;
}
