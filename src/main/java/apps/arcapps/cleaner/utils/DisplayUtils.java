/*
 * Converts dp to pixels by density, dropping fractions: 3 dp at density 1.5 gives 4.
 */
package apps.arcapps.cleaner.utils;

import android.util.DisplayMetrics;

public final class DisplayUtils {

  public static int dpToPx(int dp, DisplayMetrics displayMetrics) {
    return (int) (dp * displayMetrics.density);
  }
}
