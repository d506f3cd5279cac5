package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public final class ColorUtils {
  public static int getColor(Context context, int colorId) {
    // Resolves through the context's theme on API 23 and later.
    return ContextCompat.getColor(context, colorId);
  }

  public static int getColor2(Context context, int colorId) {
    // Resolves without a theme; an unknown id throws Resources.NotFoundException.
    return context.getResources().getColor(colorId);
  }
}
