/*
 * Reports whether a connected network exists and derives country and language codes from the app
 * context's locale, caching each code in a static field after its first lookup. Unlike the
 * connectivity check, which queries the system on every call, the locale getters read the
 * configuration only once.
 */
package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import apps.arcapps.cleaner.App;

import java.util.Locale;

public final class NetworkLocaleUtils {

	private static String languageCode = null;

	private static String countryCode = null;

	public static boolean isNetworkAvailable(Context context) {
		boolean result = true;
		try {
			final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				result = false;
			} else {
				final NetworkInfo info = cm.getActiveNetworkInfo();
				result = (info != null && info.isConnected());
			}
		} catch (Exception e) {
			// Any exception while querying connectivity is reported as available rather than
			// offline.
			result = true;
		}

		return result;

	}

	public static String getCountryCode() {
		// A missing or empty country falls back to "D", so the cached value is never empty and
		// later calls skip the lookup; "us" becomes "US".
		if (isNullOrEmpty(NetworkLocaleUtils.countryCode)) {
			String country = null;
			Locale locale = App.getContext().getResources().getConfiguration().locale;
			if (locale != null) {
				country = locale.getCountry();
			}
			if (isNullOrEmpty(country)) {
				NetworkLocaleUtils.countryCode = "D";
			} else {
				NetworkLocaleUtils.countryCode = country.toUpperCase();
			}
		}

		return NetworkLocaleUtils.countryCode;
	}

	public static String getLanguageCode() {
		// Same caching as the country code, but lowercased with fallback "d"; "EN" becomes "en".
		if (isNullOrEmpty(NetworkLocaleUtils.languageCode)) {
			String language = null;
			Locale locale = App.getContext().getResources().getConfiguration().locale;
			if (locale != null) {
				language = locale.getLanguage();
			}
			if (isNullOrEmpty(language)) {
				NetworkLocaleUtils.languageCode = "d";
			} else {
				NetworkLocaleUtils.languageCode = language.toLowerCase();
			}
		}

		return NetworkLocaleUtils.languageCode;
	}

	public static boolean isNullOrEmpty(String str) {
		return (str == null || str.isEmpty());
	}
}
