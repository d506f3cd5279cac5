/*
 * Keeps the app-wide state of the downloads cleaner: the scanned files by category and age group,
 * the user's selection, and the registered listeners. scan runs DownloadsScanner on a background
 * thread, and its result comes back through onFilesScanned. That method stores the result in
 * FileCategories and pushes all four category views to every listener. Selection changes send
 * listeners the selected total size and refreshed lists. deleteSelected removes the chosen files
 * from disk and then from the stored groups.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.content.pm.PackageManager;

import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadsManager implements FileScanner.FileCallback {

    public interface DownloadsListener {
        void updateAllItems(ArrayList<ArrayList<FileBaseModel>> files, FileBaseModel.Type type);
        void updateSelectedItemsSize(String size);
        void isDownloadsEmpty(boolean isEmpty);
    }

    /**
     * Created lazily; clearInstance drops it, so the next getInstance starts with empty state.
     */
    private static DownloadsManager instance;

    public static DownloadsManager getInstance() {
        if (instance == null) {
            instance = new DownloadsManager();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    private DownloadsManager() {}

    private ArrayList<DownloadsListener> listeners = new ArrayList<>();
    FileScanner scanner = new DownloadsScanner();
    private final FileCategories categories = new FileCategories();
    /**
     * Files the user has checked, without duplicates; contains and remove rely on FileBaseModel
     * equality.
     */
    private final List<FileBaseModel> selectedFiles = new ArrayList<>();

    /**
     * Empties both the groups and the selection. Call it before a rescan, because
     * FileCategories.setGroups adds four new combined groups on every call.
     */
    public final void reset() {
        categories.clearAll();
        selectedFiles.clear();
    }

    public final void addListener(DownloadsListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(DownloadsListener listener) {
        listeners.remove(listener);
    }

    public final ArrayList<ArrayList<FileBaseModel>> getMediaFiles() {
        return categories.getMediaGroups();
    }

    public final ArrayList<ArrayList<FileBaseModel>> getDocumentFiles() {
        return categories.getDocumentGroups();
    }

    public final ArrayList<ArrayList<FileBaseModel>> getOtherFiles() {
        return categories.getOtherGroups();
    }

    public final ArrayList<ArrayList<FileBaseModel>> getAllFiles() {
        return categories.getAllGroups();
    }

    public final List<FileBaseModel> getSelectedFiles() {
        return selectedFiles;
    }

    public final void scan(PackageManager packageManager) {
        // A fresh single-thread executor is made per call; shutdown after submitting lets the
        // queued scan finish and then lets the thread end.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new ScanRunnable(this, packageManager));
        executorService.shutdown();
    }

    public final void deleteSelected() {
        // Deletion runs on the caller's thread, and the scanner calls onFilesDeleted when it is
        // done.
        scanner.deleteFiles(selectedFiles, this);
    }

    @Override
    public final void onFilesScanned(ArrayList<ArrayList<FileBaseModel>> mediaFiles, ArrayList<ArrayList<FileBaseModel>> documentFiles, ArrayList<ArrayList<FileBaseModel>> otherFiles) {
        categories.setGroups(mediaFiles, documentFiles, otherFiles);
        notifyListeners();
    }

    @Override
    public final void onFilesDeleted() {
        // Order matters: the groups are pruned using the selection before it is cleared, and
        // listeners get the updated lists before the empty flag.
        categories.removeFiles(selectedFiles);
        selectedFiles.clear();
        notifyListeners();
        boolean isEmpty = categories.isEmpty();
        for (DownloadsListener listener : listeners) {
            listener.isDownloadsEmpty(isEmpty);
        }
    }

    public final void setSelection(List<FileBaseModel> files, boolean checked) {
        for (FileBaseModel file : files) {
            updateSelection(file, checked, false);
        }
        // There is one full refresh after the loop, but updateSelection still sends a size update
        // per file, so checking a group of five files sends five size updates and one list
        // refresh.
        notifyListeners();
    }

    public final void setSelected(FileBaseModel file, boolean checked) {
        updateSelection(file, checked, true);
    }

    private void updateSelection(FileBaseModel file, boolean selected, final boolean notify) {
        if (!selected) {
            selectedFiles.remove(file);
        } else {
            if (!selectedFiles.contains(file)) {
                selectedFiles.add(file);
            }
        }

        for (DownloadsListener listener : listeners) {
            listener.updateSelectedItemsSize(DownloadsScanner.formatSize(getSelectedSize()));
        }

        if (notify) {
            notifyListeners();
        }
    }

    /**
     * Plain sum of size over the selection; an empty selection gives 0.
     */
    public final long getSelectedSize() {
        long selectedSize = 0;
        for (FileBaseModel file : selectedFiles) {
            selectedSize = selectedSize + file.size;
        }
        return selectedSize;
    }

    public final boolean isSelected(FileBaseModel file) {
        return selectedFiles.contains(file);
    }

    /**
     * An empty list counts as all selected.
     */
    public final boolean areAllSelected(List<FileBaseModel> files) {
        for (FileBaseModel file : files) {
            if (!isSelected(file)) {
                return false;
            }
        }
        return true;
    }

    private void notifyListeners() {
        for (DownloadsListener listener : listeners) {
            // Each listener gets four updates per refresh, with the combined ALL view last.
            listener.updateAllItems(categories.getMediaGroups(), FileBaseModel.Type.MEDIA);
            listener.updateAllItems(categories.getDocumentGroups(), FileBaseModel.Type.DOCUMENT);
            listener.updateAllItems(categories.getOtherGroups(), FileBaseModel.Type.OTHER);
            listener.updateAllItems(categories.getAllGroups(), FileBaseModel.Type.ALL);
        }
    }
}
