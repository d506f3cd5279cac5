package apps.arcapps.cleaner.feature.junk.model;

import android.content.Context;
import android.os.StatFs;
import android.support.v4.util.ArrayMap;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.utils.PackageUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Junk file utils
 */
public final class JunkFileUtils {
    /**
     * Find files string [ ].
     *
     * @param parentPath     the parent path
     * @param searchingPaths the searching paths
     * @return the string [ ]
     */
    public static String[] findFiles(String parentPath, String[] searchingPaths) {
        List<String> names = new ArrayList<>();
        // Returns null, not an empty array, when the path does not exist.
        File dir = new File(parentPath);
        if (!dir.exists()) {
            return null;
        }

        // CacheDirFilter keeps directories for recursion and keeps files only under a path
        // containing "cache". For example, /x/cache/a.tmp is kept and /x/files/a.tmp is not.
        File[] files = dir.listFiles(new CacheDirFilter());
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // searchingPaths is passed down but plays no part in matching.
                    String[] result = findFiles(file.getPath(), searchingPaths);
                    if (result != null) {
                        Collections.addAll(names, result);
                    }
                } else {
                    names.add(file.getPath());
                }
            }
        }

        // Empty array when nothing matched or the listing failed.
        return names.toArray(new String[names.size()]);
    }

    /**
     * Find apk files string [ ].
     *
     * @param parentPath     the parent path
     * @param searchingPaths the searching paths
     * @return the string [ ]
     */
    public static String[] findApkFiles(String parentPath, String[] searchingPaths) {
        List<String> names = new ArrayList<>();
        File dir = new File(parentPath);
        if (!dir.exists()) {
            return null;
        }

        // Unfiltered: every subdirectory is searched.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    String[] result = findApkFiles(file.getPath(), searchingPaths);
                    if (result != null) {
                        Collections.addAll(names, result);
                    }
                } else if (file.toString().endsWith(".apk") && !file.toString().contains("base.apk")) {
                    // Kept when the name ends in .apk and the whole path does not contain
                    // "base.apk". For example, /sd/x.apk is kept and /data/app/p/base.apk is
                    // skipped.
                    names.add(file.toString());
                }
            }
        }

        return names.toArray(new String[names.size()]);
    }

    /**
     * Build junk items list.
     *
     * @param context  the context
     * @param files    the files
     * @param fileInfo the file info
     * @return the list
     */
    public static List<JunkChildItem> buildJunkItems(Context context, String[] files, Map<String, JunkFileItem> fileInfo) {
        // A file is matched to the key whose own folder is on its absolute path, so a package
        // whose name only begins with the key's name does not match. The cost is keys × files.
        List<JunkFileItem> list = new ArrayList<>();
        for (String key : fileInfo.keySet()) {
            for (String file : files) {
                File f = new File(file);
                if (f.getAbsolutePath().contains(File.separator + key + File.separator)) {
                    JunkFileItem junkFileItem = new JunkFileItem();
                    junkFileItem.label = fileInfo.get(key).name;
                    junkFileItem.name = f.getName();
                    junkFileItem.groupKey = fileInfo.get(key).groupKey;
                    // File.length() gives 0 for a missing file.
                    junkFileItem.size = f.length();
                    junkFileItem.sizeText = Formatter.formatFileSize(context, junkFileItem.size);
                    junkFileItem.path = f.getAbsolutePath();
                    junkFileItem.mimeType = guessMimeType(junkFileItem.path);
                    junkFileItem.selected = fileInfo.get(key).selected;
                    list.add(junkFileItem);
                }
            }
        }

        return sortJunkChildItems(context, list);
    }

    /**
     * Merges items by groupKey. Output order follows ArrayMap's key ordering, not input order.
     */
    private static List<JunkChildItem> sortJunkChildItems(Context context, List<JunkFileItem> list) {
        Logger.debug("CacheManager", "sortJunkChildItems size: %d", list.size());
        List<JunkChildItem> children = new ArrayList<>();
        ArrayMap<String, JunkChildItem> map = new ArrayMap<>();

        // A group starts with its first item's selected flag (an ignored package's files start
        // unticked). An existing group's selected flag follows its most recently merged item.
        for (int i = 0; i < list.size(); ++i) {
            JunkFileItem item = list.get(i);
            if (map.get(item.groupKey) != null) {
                JunkChildItem child = map.get(item.groupKey);
                child.totalSize = child.totalSize + item.size;
                child.fileItems.add(item);
                child.selected = item.selected;
            } else {
                JunkChildItem child = new JunkChildItem();
                child.groupKey = item.groupKey;
                // A new child starts at 0, so this equals item.size.
                child.totalSize += item.size;
                child.subtitle = item.label;
                child.fileItems.add(item);
                child.selected = item.selected;
                // The icon is looked up only when a context is given.
                child.icon = context != null ? PackageUtils.getCachedIcon(item.groupKey) : null;
                map.put(item.groupKey, child);
            }
        }
        children.addAll(map.values());

        return children;
    }

    private static String guessMimeType(String path) {
        // Define encoded extension
        String extension = null;
        try {
            // The URL-encoded path is tried first.
            extension = MimeTypeMap.getFileExtensionFromUrl(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch is not expected to run.
            e.printStackTrace();
        }
        String mimeType = null;
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        // Fallback takes the text after the last dot; a dot at index 0, as in ".nomedia", gives no
        // extension. The result is null when neither lookup knows the type.
        if (mimeType == null) {
            // Get file extension by non-encoded name
            int dotLocation = path.lastIndexOf(".");
            extension = null;
            if (dotLocation > 0) {
                extension = path.substring(dotLocation + 1);
            }
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }

        return mimeType;
    }

    /**
     * Delete file.
     *
     * @param f the f
     */
    public static void deleteRecursively(File f) {
        // Null-safe. Children go first because File.delete() fails on a non-empty directory.
        // Delete results are ignored, so failures are silent.
        if (f != null) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteRecursively(file);
                    }
                }
            }
            f.delete();
        }
    }


    /**
     * Get total external storage size
     *
     * @return total storage size in bytes
     */
    @SuppressWarnings("deprecation")
    public static long getTotalStorageSize() {
        // Stays 0 when StatFs rejects the path.
        long storageSize = 0;
        try {
            StatFs statFs;
            // Prefers an external_sd directory under EXTERNAL_STORAGE when one exists.
            if (new File(System.getenv("EXTERNAL_STORAGE") + "/external_sd").exists())
                statFs = new StatFs(System.getenv("EXTERNAL_STORAGE") + "/external_sd");
            else
                statFs = new StatFs(System.getenv("EXTERNAL_STORAGE"));
            long blockCount = statFs.getBlockCount();
            long blockSize = statFs.getBlockSize();

            // Multiplied as long to avoid int overflow: 7,800,000 blocks × 4096 bytes =
            // 31,948,800,000.
            storageSize = blockCount * blockSize;
        } catch (IllegalArgumentException ignored) {
        }

        return storageSize;
    }

    /**
     * Filter cache.
     *
     * @param items the items
     * @return the junk child item holding files of at least 25000 bytes, or null if the map is empty
     */
    public static JunkChildItem buildJunkGroup(Map<String, JunkFileItem> items) {
        // Null for a null or empty map. Otherwise the child holds entries of at least 25,000
        // bytes: 24,999 is dropped and 25,000 kept. A map with no such entries gives a child with
        // empty files.
        JunkChildItem child = null;
        if (items != null && items.size() > 0) {
            child = new JunkChildItem();
            for (String key : items.keySet()) {
                JunkFileItem item = items.get(key);
                if (item.size >= 25 * 1000) {
                    child.files.add(item);
                }
            }
        }

        return child;
    }
}
