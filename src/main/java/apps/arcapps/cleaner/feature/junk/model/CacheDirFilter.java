/*
 * Accepts every subdirectory, and accepts plain files only when the listed folder's path contains
 * "cache", so a recursive listing keeps descending.
 */
package apps.arcapps.cleaner.feature.junk.model;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The type Cache dir filter.
 */
final class CacheDirFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        File file = new File(dir.getPath() + File.separator + name);

        return (file.isDirectory() || dir.getPath().indexOf("cache") != -1);
    }
}
