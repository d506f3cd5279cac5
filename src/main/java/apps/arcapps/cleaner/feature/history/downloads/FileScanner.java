/*
 * Contract between DownloadsManager and the scanner: scanning and deleting both report back
 * through FileCallback. Scan results arrive as three lists of age groups, for media, documents and
 * other.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.content.pm.PackageManager;

import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;

import java.util.ArrayList;
import java.util.List;

interface FileScanner {

    void scanDownloads(PackageManager packageManager, FileCallback callback);
    void deleteFiles(List<FileBaseModel> filePaths, FileCallback callback);

    interface FileCallback {
        void onFilesScanned(ArrayList<ArrayList<FileBaseModel>> mediaFiles, ArrayList<ArrayList<FileBaseModel>> documentFiles, ArrayList<ArrayList<FileBaseModel>> otherFiles);
        void onFilesDeleted();
    }
}
