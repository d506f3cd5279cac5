package apps.arcapps.cleaner.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class MemInfoUtils.
 */
public final class MemInfoUtils {

	/**
	 * Read memory information /proc/meminfo file.
	 *
	 * @return the map
	 */
	public static Map<String, Long> readMemInfo() {
		final Map<String, Long> memInfo = new HashMap<String, Long>();
		try {
			// Only the first 2084 bytes are read, so keys that appear later in the file are absent
			// from the map.
			final byte buffer[] = new byte[2048 + 36];
			final FileInputStream fis = new FileInputStream("/proc/meminfo");
			// One read call may return fewer bytes than the buffer holds. Only len bytes are
			// scanned.
			final int len = fis.read(buffer);
			fis.close();

			// Keys are matched only at line starts, and as prefixes. That is why "Active(anon)"
			// and "Inactive(file)" are tested before "Active" and "Inactive". Reordering them
			// would store the wrong line under the short key.
			for (int i = 0; i < len; i++) {
				// skip past the matched key before parsing its value
				if (MemInfoUtils.matchesAt(buffer, i, "MemTotal")) {
					i += 8;
					memInfo.put("MemTotal", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "Active(anon)")) {
					i += 12;
					memInfo.put("Active(anon)", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "Inactive(anon)")) {
					i += 14;
					memInfo.put("Inactive(anon)", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "Active(file)")) {
					i += 12;
					memInfo.put("Active(file)", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "Inactive(file)")) {
					i += 14;
					memInfo.put("Inactive(file)", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "KernelStack")) {
					i += 11;
					memInfo.put("KernelStack", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "MemFree")) {
					i += 7;
					memInfo.put("MemFree", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "Buffers")) {
					i += 7;
					memInfo.put("Buffers", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "Cached")) {
					i += 6;
					memInfo.put("Cached", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "Inactive")) {
					i += 8;
					memInfo.put("Inactive", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "Unevictable")) {
					i += 11;
					memInfo.put("Unevictable", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "HighTotal")) {
					i += 9;
					memInfo.put("HighTotal", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "HighFree")) {
					i += 8;
					memInfo.put("HighFree", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "LowTotal")) {
					i += 8;
					memInfo.put("LowTotal", MemInfoUtils.parseKbValue(buffer, i));
				} else if (MemInfoUtils.matchesAt(buffer, i, "Active")) {
					i += 6;
					memInfo.put("Active", MemInfoUtils.parseKbValue(buffer, i));
				}
				// move to the end of the current line
				while (i < buffer.length && buffer[i] != 10) {
					// The loop stops on the newline byte (10), and the for loop's increment then
					// moves to the next line.
					i++;
				}
			}
		} catch (final FileNotFoundException e) {
		} catch (final IOException e) {
		}
		return memInfo;
	}

	/**
	 * Match string at buffer.
	 *
	 * @param content
	 *            the content
	 * @param pos
	 *            the position
	 * @param key
	 *            the key to match
	 * @return true, if successful
	 */
	private static boolean matchesAt(final byte[] content, final int pos, final String key) {
		// At least one byte must follow the key for a match.
		if (pos + key.length() >= content.length) {
			return false;
		}
		for (int j = 0; j < key.length(); j++) {
			if (content[pos + j] != key.charAt(j)) {
				return false;
			}

		}
		return true;
	}

	/**
	 * Parses the Kb value at current position and returns it in bytes.
	 *
	 * @param content
	 *            the content
	 * @param pos
	 *            the position
	 * @return the value in bytes, 0 if no number is found on the line
	 */
	private static long parseKbValue(final byte[] content, int pos) {
		while (pos < content.length && content[pos] != 10) {
			// Bytes 48 to 57 are the ASCII digits. Only the first digit run on the line is used.
			if (content[pos] >= 48 && content[pos] <= 57) {
				int end = pos + 1;
				while (end < content.length && content[end] >= 48 && content[end] <= 57) {
					end++;
				}
				final String digits = new String(content, 0, pos, end - pos);
				// Values are in kB and converted to bytes. For example, "MemTotal: 2048000 kB"
				// gives 2,097,152,000.
				return Integer.parseInt(digits) * 1024L;
			}
			pos++;
		}
		return 0L;
	}

	/**
	 * Formats a byte count as megabytes.
	 */
	public static String formatMegabytes(long bytes) {
		DecimalFormat df = new DecimalFormat("#,### MB");
		// The argument is a byte count. For example, 5242880 gives "5 MB"; the pattern rounds to
		// whole megabytes with grouping.
		return df.format((float) bytes / (1024 * 1024));
	}
}
