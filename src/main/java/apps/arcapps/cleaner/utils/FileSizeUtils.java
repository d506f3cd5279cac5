package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.content.res.Resources;

import apps.arcapps.cleaner.R;

/**
 * The Class FileSizeUtils.
 */
public final class FileSizeUtils {
	
	/**
	 * Properly format a file size.
	 *
	 * @param context
	 *            Context used for localized strings
	 * @param fileSize
	 *            Long of file size in bytes
	 * @return String of formatted value size Formatted file size to correct
	 *         number of decimal places with localized byte identifier
	 */
	public static String formatFileSize(final Context context,
			final long fileSize) {
		return FileSizeUtils.formatFileSizeInternal(context, fileSize, false);
	}
	
	/**
	 * Properly format a file size with fewer decimal places.
	 *
	 * @param context
	 *            Context used for localized strings
	 * @param fileSize
	 *            Long of file size in bytes
	 * @return String of formatted value size Formatted file size to correct
	 *         number of decimal places with localized byte identifier
	 */
	public static String formatFileSizeCompact(final Context context,
			final long fileSize) {
		return FileSizeUtils.formatFileSizeInternal(context, fileSize, true);
	}

	/**
	 * Properly format a file size.
	 *
	 * @param context
	 *            Context used for localized strings
	 * @param fileSize
	 *            Long of file size in bytes
	 * @param compact
	 *                if true fewer decimal places are used for values
	 *                between 1 and 100
	 * @return String of formatted value size Formatted file size to correct
	 *         number of decimal places with localized byte identifier
	 */
	private static String formatFileSizeInternal(final Context context,
			final long fileSize, boolean compact) {
		// A null context yields an empty string, whereas splitFileSizeInternal yields null.
		if (context == null) {
			return "";
		}

		// The float keeps about seven significant digits, so large byte counts are rounded before
		// formatting.
		float value = fileSize;
		int unitsRes = R.string.byte_short;

		// A unit step happens once the value passes 900, not 1024. For example, 950 bytes becomes
		// 0.93 KB.
		final float base = 900;
		final float magnitude = (float) 1024.0;

		// Each step divides by 1024. For example, 1,500,000 bytes becomes 1464.84 KB and then 1.43
		// MB.
		if (value > base) {
			value = value / magnitude;

			unitsRes = R.string.kilobyte_short;
		}

		if (value > base) {
			value = value / magnitude;

			unitsRes = R.string.megabyte_short;
		}

		if (value > base) {
			value = value / magnitude;

			unitsRes = R.string.gigabyte_short;
		}

		if (value > base) {
			value = value / magnitude;

			unitsRes = R.string.terabyte_short;
		}

		// Petabytes is the last unit, so values above 900 PB stay in PB and can grow without
		// bound.
		if (value > base) {
			value = value / magnitude;

			unitsRes = R.string.petabyte_short;
		}

		String returnValue;

		// Values below 1 always keep two decimals; values of 100 and above always keep none.
		if (value < 1) {
			returnValue = String.format("%.2f", value);
		} else if (value < 10) {
			// The compact form shows 1.43 as "1.4" and 42.7 as "43". The full form keeps two
			// decimals up to 100.
			if (compact) {
				returnValue = String.format("%.1f", value);
			} else {
				returnValue = String.format("%.2f", value);
			}
		} else if (value < 100) {
			if (compact) {
				returnValue = String.format("%.0f", value);
			} else {
				returnValue = String.format("%.2f", value);
			}
		} else {
			returnValue = String.format("%.0f", value);
		}

		final Resources res = context.getResources();

		// String.format uses the default locale, so the decimal separator follows the device
		// language.
		return res.getString(R.string.fileSizeSuffix, returnValue,
				context.getString(unitsRes));
	}

	/**
	 * Properly separates a file size.
	 *
	 * @param context
	 *            Context a Context used solely for user to retrieve strings per
	 *            device
	 * @param fileSize
	 *            Long of the file size in bytes
	 * @return String[] Two element array of formatted file size and suffix
	 */
	public static String[] splitFileSize(final Context context,
			final long fileSize) {
		return FileSizeUtils.splitFileSizeInternal(context, fileSize, true);
	}
	
	/**
	 * Properly separates a file size.
	 *
	 * @param context
	 *            Context a Context used solely for user to retrieve strings per
	 *            device
	 * @param fileSize
	 *            Long of the file size in bytes
	 * @return String[] Two element array of formatted file size and suffix
	 */
	public static String[] splitFileSizeCompact(final Context context,
			final long fileSize) {
		return FileSizeUtils.splitFileSizeInternal(context, fileSize, true);
	}

	/**
	 * Properly separates a file size.
	 *
	 * @param context
	 *            Context a Context used solely for user to retrieve strings per
	 *            device
	 * @param fileSize
	 *            Long of the file size in bytes
	 * @return String[] Two element array of formatted file size and suffix
	 */
	private static String[] splitFileSizeInternal(final Context context,
			final long fileSize, final boolean compact) {
		// A null context yields null, not an empty array.
		if (context == null) {
			return null;
		}

		final String[] returnArray = new String[2];

		float value = fileSize;
		int unitsRes = R.string.byte_short;

		// This uses the same 900 threshold and 1024 divisor as formatFileSizeInternal.
		if (value > 900) {
			value = value / 1024;

			unitsRes = R.string.kilobyte_short;
		}

		if (value > 900) {
			value = value / 1024;

			unitsRes = R.string.megabyte_short;
		}

		if (value > 900) {
			value = value / 1024;

			unitsRes = R.string.gigabyte_short;
		}

		if (value > 900) {
			value = value / 1024;

			unitsRes = R.string.terabyte_short;
		}

		if (value > 900) {
			value = value / 1024;

			unitsRes = R.string.petabyte_short;
		}

		String returnValue;

		// These are always the compact decimal rules: "1.4", "43", "950".
		if (value < 1) {
			returnValue = String.format("%.2f", value);
		} else if (value < 10) {
			returnValue = String.format("%.1f", value);
		} else if (value < 100) {
			returnValue = String.format("%.0f", value);
		} else {
			returnValue = String.format("%.0f", value);
		}

		returnArray[0] = returnValue;

		returnArray[1] = context.getString(unitsRes);

		return returnArray;
	}
}
