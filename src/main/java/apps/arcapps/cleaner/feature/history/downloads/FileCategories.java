/*
 * Holds the scanned downloads as four age groups each for media, documents and other, plus a
 * combined view whose group i merges group i of all three. setGroups takes new lists and builds
 * the combined view. removeFiles prunes deleted models from both the category lists and the
 * combined view, and isEmpty checks the combined view. The getters hand out the live lists, so
 * callers see later changes.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileCategories {

    private ArrayList<ArrayList<FileBaseModel>> mediaGroups = new ArrayList<>();
    private ArrayList<ArrayList<FileBaseModel>> documentGroups = new ArrayList<>();
    private ArrayList<ArrayList<FileBaseModel>> otherGroups = new ArrayList<>();
    /**
     * Filled only by setGroups, which appends four lists per call. clearAll empties it, so it
     * holds exactly four groups only when setGroups follows a clear.
     */
    private ArrayList<ArrayList<FileBaseModel>> allGroups = new ArrayList<>();

    public final ArrayList<ArrayList<FileBaseModel>> getMediaGroups() {
        return this.mediaGroups;
    }

    public final ArrayList<ArrayList<FileBaseModel>> getDocumentGroups() {
        return this.documentGroups;
    }

    public final ArrayList<ArrayList<FileBaseModel>> getOtherGroups() {
        return this.otherGroups;
    }

    public final ArrayList<ArrayList<FileBaseModel>> getAllGroups() {
        return this.allGroups;
    }

    public final void setGroups(ArrayList<ArrayList<FileBaseModel>> mediaGroups, ArrayList<ArrayList<FileBaseModel>> documentGroups, ArrayList<ArrayList<FileBaseModel>> otherGroups) {
        // The passed lists are stored by reference, so removeFiles edits the same lists the
        // scanner built.
        this.mediaGroups = mediaGroups;
        this.documentGroups = documentGroups;
        this.otherGroups = otherGroups;
        // An empty category list is skipped; a non-empty one must have at least four groups
        // because i runs to 3. Combined group i lists media files, then documents, then other.
        for (int i = 0; i < 4; i++) {
            ArrayList<FileBaseModel> fileGroup = new ArrayList<>();
            if (!this.mediaGroups.isEmpty()) {
                for (FileBaseModel file : this.mediaGroups.get(i)) {
                    fileGroup.add(file);
                }
            }
            if (!this.documentGroups.isEmpty()) {
                for (FileBaseModel file : this.documentGroups.get(i)) {
                    fileGroup.add(file);
                }
            }
            if (!this.otherGroups.isEmpty()) {
                for (FileBaseModel file : this.otherGroups.get(i)) {
                    fileGroup.add(file);
                }
            }
            this.allGroups.add(fileGroup);
        }
    }

    public final void removeFiles(List<FileBaseModel> files) {
        for (FileBaseModel file : files) {
            // A model is looked up only in the list for its own fileType. The search stops at the
            // first group that contains it, so only one occurrence is removed.
            switch (file.fileType) {
                case MEDIA:
                    for (int i = 0; i < this.mediaGroups.size(); i++) {
                        if (this.mediaGroups.get(i).contains(file)) {
                            this.mediaGroups.get(i).remove(file);
                            break;
                        }
                    }
                    break;
                case DOCUMENT:
                    for (int i = 0; i < this.documentGroups.size(); i++) {
                        if (this.documentGroups.get(i).contains(file)) {
                            this.documentGroups.get(i).remove(file);
                            break;
                        }
                    }
                    break;
                case OTHER:
                    for (int i = 0; i < this.otherGroups.size(); i++) {
                        if (this.otherGroups.get(i).contains(file)) {
                            this.otherGroups.get(i).remove(file);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
            // The combined view is pruned separately, since its groups are distinct lists holding
            // the same models.
            for (int i = 0; i < this.allGroups.size(); i++) {
                if (this.allGroups.get(i).contains(file)) {
                    this.allGroups.get(i).remove(file);
                    break;
                }
            }
        }
    }

    public final boolean isEmpty() {
        // Returns false at the first non-empty combined group; with no groups at all, as after
        // clearAll, it returns true.
        for (ArrayList group : this.allGroups) {
            Iterator it = group.iterator();
            if (it.hasNext()) {
                it.next();
                return false;
            }
        }
        return true;
    }

    public final void clearAll() {
        this.allGroups.clear();
        this.mediaGroups.clear();
        this.documentGroups.clear();
        this.otherGroups.clear();
    }
}
