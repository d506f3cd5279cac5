/*
 * Base of the downloads list items. All values are final and set once through the constructor, and
 * each subclass supplies its own icon through getIcon. Two locations are carried: path for file
 * work and sourcePath for opening the file.
 */
package apps.arcapps.cleaner.feature.history.downloads.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One entry of the Download folder: a file or a folder, with its size, category and location.
 */
public abstract class FileBaseModel {

    /**
     * Category of a file. ALL names the merged list of every category.
     */
    public enum Type { ALL, MEDIA, DOCUMENT, OTHER }

    public final long size;
    public final String name;
    public final String extension;
    /**
     * Top-level MIME type ("image", "video", ...), "Folder", "unkown" or "Application".
     */
    public final String type;
    public final Type fileType;
    public final String path;
    /**
     * The file as a file:// Uri string, used to open it.
     */
    public final String sourcePath;

    public FileBaseModel(long size, String name, String extension, String type, Type fileType, String path,
                         String sourcePath) {
        this.size = size;
        this.name = name;
        this.extension = extension;
        this.type = type;
        this.fileType = fileType;
        this.path = path;
        this.sourcePath = sourcePath;
    }

    /**
     * Each subclass chooses the icon, and the Context lets it load resources.
     */
    public abstract Drawable getIcon(Context context);
}
