/*
 * A lazily created singleton that builds server addresses and forwards GET requests to the
 * HttpClient singleton.
 */
package apps.arcapps.cleaner.utils;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;

import okhttp3.Callback;

/**
 * Talks to the app's servers through {@link HttpClient}. Their base address is a setting: the
 * system property "cleaner.server.url" when set, else the string resource server_base_url.
 */
public final class HttpHelper {

	private static HttpHelper instance;

	public static synchronized HttpHelper getInstance() {
		// The method is synchronized, so two threads cannot create two instances.
		if (instance == null) {
			instance = new HttpHelper();
		}
		return instance;
	}

	public static String serverUrl(String path) {
		String base = System.getProperty("cleaner.server.url");
		if (base == null) {
			base = App.getContext().getString(R.string.server_base_url);
		}
		// No slash is added between the parts, so the base must end with one or the path must
		// start with one.
		return base + path;
	}

	/** Enqueues a GET of url; the result arrives later through callback. */
	public void get(String url, Callback callback) {
		HttpClient.getInstance().requestUrl(url, callback);
	}
}
