package apps.arcapps.cleaner.feature.history.downloads.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * File model, with icon defined as a drawable resource id.
 */
public final class ResourceFileModel extends FileBaseModel {
    private final int iconResId;

    public ResourceFileModel(long id, String path, String extension, String title, int iconResId, Type type, String country,
                             String date) {
        super(id, path, extension, title, type, country, date);
        this.iconResId = iconResId;
    }

    /**
     * The drawable is looked up from the resource id on every call, so each call needs a Context
     * and may return a new instance.
     */
    @Override
    public final Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, iconResId);
    }
}
