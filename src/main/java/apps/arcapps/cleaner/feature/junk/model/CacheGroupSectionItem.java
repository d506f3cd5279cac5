/*
 * Mutable row model for the junk scan's loading list. Its public fields are changed in place, for
 * example when ApkSizeUpdater adds to cacheSize and clears isLoading, and the adapter is then told
 * to redraw.
 */
package apps.arcapps.cleaner.feature.junk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the junk scan's loading list: a section with its icon, name, the size found so far
 * and whether its scan is still running.
 */
public final class CacheGroupSectionItem {
    /**
     * Starts null, so the code that builds the row must set it.
     */
    public SectionType type;
    public int resourceId = 0;
    public String name = "";
    /** Bytes found so far in this section */
    public long cacheSize = 0;
    /** Cleared once the section's scan is done; the row then shows a tick instead of a spinner */
    public boolean isLoading = true;
    /** The loading list shows no child rows, so this stays empty */
    public List<JunkChildItem> groupItems = new ArrayList<>();

    public enum SectionType {
        CACHE_JUNK,
        OBSOLETE_APK,
        RESIDUAL_JUNK,
        MEMORY_BOOST,
    }
}
