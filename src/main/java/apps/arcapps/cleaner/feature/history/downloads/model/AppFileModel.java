package apps.arcapps.cleaner.feature.history.downloads.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Application package file model, with its icon given as a drawable.
 */
public final class AppFileModel extends FileBaseModel {
    private final Drawable icon;

    /**
     * Extension and title are always "apk" and "Application", and the type is always OTHER; only
     * the icon comes from the caller.
     */
    public AppFileModel(long id, String path, Drawable icon, String name, String date) {
        super(id, path, "apk", "Application", FileBaseModel.Type.OTHER, name, date);
        this.icon = icon;
    }

    @Override
    public final Drawable getIcon(Context context) {
        return icon;
    }
}
