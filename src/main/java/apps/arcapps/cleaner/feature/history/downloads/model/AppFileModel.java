package apps.arcapps.cleaner.feature.history.downloads.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Application package file model, with its icon given as a drawable.
 */
public final class AppFileModel extends FileBaseModel {
    private final Drawable icon;

    /**
     * Extension and type are always "apk" and "Application", and the fileType is always OTHER; only
     * the icon comes from the caller.
     */
    public AppFileModel(long size, String name, Drawable icon, String path, String sourcePath) {
        super(size, name, "apk", "Application", FileBaseModel.Type.OTHER, path, sourcePath);
        this.icon = icon;
    }

    @Override
    public final Drawable getIcon(Context context) {
        return icon;
    }
}
