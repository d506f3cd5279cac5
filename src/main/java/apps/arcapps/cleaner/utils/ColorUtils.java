/*
 * Turns a color resource id into its color value using the context's resources.
 */
package apps.arcapps.cleaner.utils;

import android.content.Context;

public final class ColorUtils {
  public static int getColor(Context context, int colorId) {
    return context.getResources().getColor(colorId);
  }
}
