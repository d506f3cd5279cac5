/*
 * Lists the top-level entries of the public Downloads folder and turns each into a model. APK
 * files become AppFileModel with the label and icon read from the archive; everything else becomes
 * ResourceFileModel with a MIME-derived type, icon and category. Each model goes into one of four
 * age groups inside the media, document or other list, and the three lists are posted to the
 * callback on the main thread. Deletion removes files and folders recursively and then reports
 * back through the same callback.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.history.downloads.model.AppFileModel;
import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;
import apps.arcapps.cleaner.feature.history.downloads.model.ResourceFileModel;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DownloadsScanner implements FileScanner {

    /**
     * Matched exactly against the lower-cased extension, so "REPORT.PDF" counts as a document but
     * "report.pdf.bak" does not.
     */
    private final String[] DOCUMENT_EXTENSIONS = {"doc", "docx", "pdf", "txt", "xls", "xlsx", "xml", "csv", "ppt", "pptx"};

    @Override
    public final void scanDownloads(PackageManager packageManager, FileCallback callback) {
        final ArrayList<ArrayList<FileBaseModel>> mediaFileGroups = new ArrayList<>();
        final ArrayList<ArrayList<FileBaseModel>> documentFileGroups = new ArrayList<>();
        final ArrayList<ArrayList<FileBaseModel>> otherFileGroups = new ArrayList<>();

        // Four groups per category, indexed as addToAgeGroup expects; FileCategories.setGroups
        // also reads indices 0 to 3.
        for (int i = 0; i < 4; i++) {
            mediaFileGroups.add(new ArrayList<FileBaseModel>());
            documentFileGroups.add(new ArrayList<FileBaseModel>());
            otherFileGroups.add(new ArrayList<FileBaseModel>());
        }

        final File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // listFiles returns null when the folder is missing or unreadable. The check below then
        // skips the loop, and the callback still gets three lists of four empty groups.
        final File[] downloadedFiles = downloadsFolder.listFiles();
        final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

        if (downloadedFiles != null) {
            for (File downloadedFile : downloadedFiles) {
                String extension = "";
                // Only a file whose name contains a dot and does not end with one gets an
                // extension, namely the text after the last dot in lower case. "a.tar.gz" gives "gz",
                // "A.PDF" gives "pdf". ".nomedia" gives "nomedia". Folders keep "".
                if (!downloadedFile.isDirectory() && !TextUtils.isEmpty(downloadedFile.getName()) && downloadedFile.getName().contains(".") && downloadedFile.getName().charAt(downloadedFile.getName().length() - 1) != '.') {
                    String[] parts = downloadedFile.getName().split("\\.");
                    if (parts.length > 0) {
                        extension = parts[parts.length - 1].toLowerCase();
                    }
                }

                // type is "Folder" for directories, and "unkown" when there is no extension or the
                // MIME map has none. Otherwise it is the MIME part before the slash, so "mp4" maps
                // through "video/mp4" to "video".
                String type;
                if (downloadedFile.isDirectory()) {
                    type = "Folder";
                } else if (extension.equals("") || extension.equals(" ")) {
                    type = "unkown";
                } else {
                    String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
                    if (mimeType == null) {
                        type = "unkown";
                    } else {
                        type = mimeType.split("/")[0];
                    }
                }

                long fileSize = 0;

                if (downloadedFile.isDirectory()) {
                    fileSize = folderSize(downloadedFile);
                } else {
                    fileSize = downloadedFile.length();
                }

                // The display name is the text before the first dot, so "a.tar.gz" shows as "a".
                // ".nomedia" gives an empty first part and falls back to the full name below.
                String name = downloadedFile.getName().split("\\.")[0];
                String path = downloadsFolder.getAbsolutePath() + "/" + downloadedFile.getName();

                if (name.equals("") || name.equals(" ")) {
                    name = downloadedFile.getName();
                }

                String sourcePath = Uri.fromFile(downloadedFile).toString();

                FileBaseModel file = null;

                if (extension.equals("apk")) {
                    // Both lookups point sourceDir and publicSourceDir at the archive path,
                    // because loadLabel and loadIcon read resources from there for an uninstalled
                    // APK. A file the PackageManager cannot parse keeps its file name and gets a
                    // null icon.
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                    String appName;
                    if (packageInfo == null) {
                        appName = downloadedFile.getName();
                    } else {
                        packageInfo.applicationInfo.sourceDir = path;
                        packageInfo.applicationInfo.publicSourceDir = path;
                        appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                    }

                    PackageInfo iconPackageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                    Drawable icon;
                    if (iconPackageInfo == null) {
                        icon = null;
                    } else {
                        iconPackageInfo.applicationInfo.sourceDir = path;
                        iconPackageInfo.applicationInfo.publicSourceDir = path;
                        icon = iconPackageInfo.applicationInfo.loadIcon(packageManager);
                    }

                    file = new AppFileModel(fileSize, appName, icon, path, sourcePath);
                } else {
                    int res;
                    // Icon and category follow the same order: a media MIME type wins, then a
                    // document extension, then other. A file therefore counts as a document only
                    // when its MIME type is not image, video or audio.
                    if (type.equals("image")) {
                        res = R.drawable.img_dlfiles_image;
                    } else if (type.equals("video")) {
                        res = R.drawable.img_dlfiles_movie;
                    } else if (type.equals("audio")) {
                        res = R.drawable.img_dlfiles_music;
                    } else if (isDocumentExtension(extension)) {
                        res = R.drawable.img_dlfiles_document;
                    } else {
                        res = R.drawable.img_dlfiles_other;
                    }

                    FileBaseModel.Type fileType;
                    if (type.equals("audio") || type.equals("video") || type.equals("image")) {
                        fileType = FileBaseModel.Type.MEDIA;
                    } else if (isDocumentExtension(extension)) {
                        fileType = FileBaseModel.Type.DOCUMENT;
                    } else {
                        fileType = FileBaseModel.Type.OTHER;
                    }
                    file = new ResourceFileModel(fileSize, name, extension, type, res, fileType, path, sourcePath);
                }

                // The last-modified time, in milliseconds, decides the age group.
                long time = downloadedFile.lastModified();

                // The switch places only MEDIA, DOCUMENT and OTHER; a model with any other
                // fileType value is left out of all three lists.
                switch (file.fileType) {
                    case MEDIA:
                        addToAgeGroup(mediaFileGroups, time, file);
                        break;
                    case DOCUMENT:
                        addToAgeGroup(documentFileGroups, time, file);
                        break;
                    case OTHER:
                        addToAgeGroup(otherFileGroups, time, file);
                        break;
                    default:
                        break;
                }
            }
        }

        // Posting through a main-looper Handler moves the callback onto the UI thread, while the
        // scan itself runs on the executor thread started by DownloadsManager.scan.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CallbackRunnable(this, callback, mediaFileGroups, documentFileGroups, otherFileGroups));
    }

    /**
     * Sums file lengths through all subfolders; a missing folder, or one whose listing returns
     * null, counts as 0 bytes.
     */
    private static long folderSize(File directory) {
        long length = 0;
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        length += folderSize(files[i]);
                    } else {
                        length += files[i].length();
                    }
                }
            }
        }
        return length;
    }

    @Override
    public final void deleteFiles(List<FileBaseModel> files, FileCallback callback) {
        for (FileBaseModel fileModel : files) {
            File file = new File(fileModel.path);
            if (!file.isDirectory()) {
                file.delete();
            } else {
                deleteRecursively(file);
            }
        }

        callback.onFilesDeleted();
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; the return value is
     * the outcome of deleting the directory itself.
     */
    private static boolean deleteRecursively(File directory) {
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return directory.delete();
    }

    // Groups: 0 = today, 1 = yesterday, 2 = within the last week, 3 = older
    private static void addToAgeGroup(ArrayList<ArrayList<FileBaseModel>> fileGroups, long time, FileBaseModel file) {
        Calendar nowCalendar = Calendar.getInstance();
        Date today = nowCalendar.getTime();

        Calendar fileCalendar = Calendar.getInstance();
        fileCalendar.setTimeInMillis(time);
        Date date = fileCalendar.getTime();

        // Age is whole 24-hour periods elapsed, not calendar days. A file saved at 23:00 yesterday
        // and checked at 09:00 today is 10 hours old and lands in group 0. A file 36 hours old
        // lands in group 1, and one exactly 7 days old in group 2. A future timestamp gives a
        // negative diff: less than a day ahead truncates to 0 (group 0), and further ahead goes to
        // group 3.
        long diff = today.getTime() - date.getTime();
        long age = TimeUnit.MILLISECONDS.toDays(diff);

        if (age == 0) {
            fileGroups.get(0).add(file);
        } else if (age == 1) {
            fileGroups.get(1).add(file);
        } else if (age > 1 && age <= 7) {
            fileGroups.get(2).add(file);
        } else {
            fileGroups.get(3).add(file);
        }
    }

    private boolean isDocumentExtension(String extension) {
        for (String item : DOCUMENT_EXTENSIONS) {
            if (extension.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Divides by 1024 while the value is strictly above 1024, up to GB, then rounds up to two
     * decimals. 1536 gives "1.5 KB", 1024 gives "1024.0 B", and 1.234 KB gives "1.24 KB".
     * Float.toString keeps BigDecimal from picking up the float's binary tail.
     */
    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        float size = bytes;
        // The unit < 3 bound stops at GB, so 5 TB, which is 5 × 1024⁴ bytes, comes out as "5120.0
        // GB".
        while (size > 1024 && unit < 3) {
            size = size / 1024;
            unit++;
        }
        return "" + new BigDecimal(Float.toString(size)).setScale(2, RoundingMode.UP).floatValue() + " " + units[unit];
    }

    public static String getStorageUsage() {
        File rom = Environment.getRootDirectory();
        StatFs romFs = new StatFs(rom.getAbsolutePath());
        File externalDirectory = Environment.getExternalStorageDirectory();
        StatFs externalFs = new StatFs(externalDirectory.getAbsolutePath());
        // The (long) casts make each block product a long before multiplying, so large volumes do
        // not overflow int arithmetic. The sums cover both the system root and external storage.
        double avail = (long) externalFs.getBlockSize() * externalFs.getAvailableBlocks() + (long) romFs.getBlockSize() * romFs.getAvailableBlocks();
        long total = (long) externalFs.getBlockSize() * externalFs.getBlockCount()
                + (long) romFs.getBlockSize() * romFs.getBlockCount();
        // The result is the available share, truncated to a whole percent: 30 GB free of 120 GB
        // gives "25%".
        return (long) (avail / total * 100.0) + "%";
    }
}
