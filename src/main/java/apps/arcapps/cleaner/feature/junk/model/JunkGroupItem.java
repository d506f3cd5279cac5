package apps.arcapps.cleaner.feature.junk.model;

import java.util.ArrayList;

/**
 * The type Junk group item.
 */
public final class JunkGroupItem {
    /**
     * Listeners find groups by this value, not by position.
     */
    public SectionType sectionType;

    /**
     * The Children.
     */
    public ArrayList<JunkChildItem> children = new ArrayList<>();
    /**
     * Whether the section is still being scanned.
     */
    public boolean scanning = true;
    /**
     * Whether every child is selected.
     */
    public boolean allSelected = true;
    /**
     * The Total size.
     */
    public long totalSize = 0;
    /**
     * The Title.
     */
    public String title = "";

    /**
     * The enum Section type.
     */
    public enum SectionType {
        /**
         * CACHE_JUNK and OBSOLETE_APK groups expand after the scan animation; MEMORY_BOOST groups
         * do not.
         */
        CACHE_JUNK,
        OBSOLETE_APK,
        RESIDUAL_JUNK,
        MEMORY_BOOST,
    }
}
