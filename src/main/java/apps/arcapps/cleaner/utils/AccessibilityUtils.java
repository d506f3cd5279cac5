package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import apps.arcapps.cleaner.service.PowerBoostService;

/**
 * The Class AccessibilityUtils.
 */
public final class AccessibilityUtils {

	/**
	 * Checks if is accessibility service enabled.
	 *
	 * @param context
	 *            the context
	 * @return true, if is accessibility service enabled or the accessibility
	 *         setting cannot be read
	 */
	public static boolean isAccessibilityServiceEnabled(final Context context) {
		try {
			// The service list is only consulted when the global accessibility switch reads
			// exactly 1.
			if (Settings.Secure.getInt(context.getContentResolver(),
					"accessibility_enabled") == 1) {
				final String enabledAccessibilityServices = Settings.Secure
						.getString(context.getContentResolver(),
								"enabled_accessibility_services");

				if (enabledAccessibilityServices != null) {
					// The setting holds component names separated by colons.
					final TextUtils.SimpleStringSplitter stringSplitter = new TextUtils.SimpleStringSplitter(
							':');
					stringSplitter.setString(enabledAccessibilityServices);

					while (stringSplitter.hasNext()) {
						final String componentName = stringSplitter.next();
						// Only the fully qualified "package/class" form of this service counts as
						// a match.
						if (componentName.equals(context.getPackageName() + "/"
								+ PowerBoostService.class.getName())) {
							return true;
						}
					}
				}
			}
		} catch (final Settings.SettingNotFoundException e) {
			// a missing setting is treated as enabled
			return true;
		}

		// The result is false when accessibility is off, the list is null, or this service is not
		// listed.
		return false;
	}
}
