package apps.arcapps.cleaner.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpClient {

	private static HttpClient instance = null;

	private OkHttpClient client;

	public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

	/**
	 * Instantiates a new http client.
	 */
	private HttpClient() {
		// The client is built once per instance, and all requests share it.
		this.client = new OkHttpClient().newBuilder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).build();
	}

	/**
	 * This is a synchronized lazy singleton. Every caller gets the same instance and client.
	 */
	public synchronized static HttpClient getInstance() {
		if (HttpClient.instance == null) {
			HttpClient.instance = new HttpClient();
		}

		return HttpClient.instance;
	}

	public void requestUrl(String url, Callback callback) {
		Request.Builder builder = new Request.Builder();

		/**
		 * Parses {@code url} and enqueues a request to that location.
		 * Throws if {@code url} is null or cannot be parsed.
		 */
		if (url == null)
			throw new NullPointerException("url == null");
		// Silently replace web socket URLs with HTTP URLs.
		if (url.regionMatches(true, 0, "ws:", 0, 3)) {
			url = "http:" + url.substring(3);
		} else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
			url = "https:" + url.substring(4);
		}

		HttpUrl parsedUrl = HttpUrl.parse(url);

		if (parsedUrl == null)
			throw new IllegalArgumentException("unexpected url: " + url);

		Request request = builder.url(parsedUrl).build();

		// The request runs asynchronously, and the result arrives later through the callback.
		client.newCall(request).enqueue(callback);
	}
}
