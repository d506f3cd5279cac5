package apps.arcapps.cleaner.feature.junk.model;

import android.graphics.drawable.Drawable;

/**
 * The type Junk file item describes a single junk file or folder.
 */
public final class JunkFileItem {
    /**
     * The path of file/folder
     */
    public String path = null;

    /**
     * The name of file/folder
     */
    public String name = null;

    /**
     * The size of file/folder in bytes
     */
    public long size = 0;

    /**
     * The label
     */
    public String label = null;

    /**
     * The icon
     */
    public Drawable icon = null;

    /**
     * Null when neither extension lookup knows the type.
     */
    public String mimeType = null;

    /**
     * The key the item is grouped by
     */
    public String groupKey = null;

    /**
     * Defaults to true, so new items count as selected until cleared.
     */
    public boolean selected = true;

    /**
     * Formatted form of size, set separately; may be null.
     */
    public String sizeText = null;
}
