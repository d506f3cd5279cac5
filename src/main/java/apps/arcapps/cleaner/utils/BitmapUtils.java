/*
 * One static helper that draws a bitmap onto a new ARGB_8888 bitmap of the same size through a
 * colour filter.
 */
package apps.arcapps.cleaner.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Bitmap helpers.
 */
public final class BitmapUtils {

    /**
     * Returns a copy of the bitmap with every opaque pixel tinted in the highlight colour, keeping
     * its alpha, so an icon can show an "on" state. The source is left unchanged.
     */
    public static Bitmap highlight(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each source pixel's alpha and replaces its colour with the filter colour,
        // so transparent areas stay transparent.
        paint.setColorFilter(new PorterDuffColorFilter(0xFF29B6F6, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
