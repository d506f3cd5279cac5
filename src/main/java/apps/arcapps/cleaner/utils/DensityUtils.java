package apps.arcapps.cleaner.utils;

import android.content.Context;

/**
 * The Class DensityUtils.
 */
public final class DensityUtils {

	/**
	 * Converts density independent pixels to device specific pixels.
	 *
	 * @param context
	 *            the application context
	 * @param dp
	 *            the density independent pixels
	 * @return the pixel value, 1 if it cannot be computed
	 */
	public static int dpToPx(final Context context, final float dp) {
		int value = 1;

		try {
			// Adding 0.5 rounds to the nearest pixel. For example, 15 dp at density 1.5 gives 22.5
			// + 0.5 = 23.
			value = (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
		} catch (Exception e) {
			// Any failure, including a null context, yields 1, so callers always get a positive
			// size.
			value = 1;
		}

		return value;
	}
}
