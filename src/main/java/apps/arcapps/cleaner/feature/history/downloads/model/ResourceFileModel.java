/*
 * Keeps a drawable resource id on top of the base model's size, name, extension, type and paths,
 * so getIcon resolves a fresh drawable from the given context on each call.
 */
package apps.arcapps.cleaner.feature.history.downloads.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * File model, with icon defined as a drawable resource id.
 */
public final class ResourceFileModel extends FileBaseModel {
    private final int iconResId;

    public ResourceFileModel(long size, String name, String extension, String type, int iconResId, Type fileType, String path,
                             String sourcePath) {
        super(size, name, extension, type, fileType, path, sourcePath);
        this.iconResId = iconResId;
    }

    @Override
    public final Drawable getIcon(Context context) {
        // The id is looked up against the given context, so the drawable follows that context's
        // resources and theme.
        return ContextCompat.getDrawable(context, iconResId);
    }
}
