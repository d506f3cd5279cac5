package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.log.Logger;

/**
 * The Class AppUtils.
 */
public final class AppUtils {
	
	/**
	 * Checks if is installed.
	 *
	 * @param context
	 *            the context
	 * @param pkg
	 *            the pkg
	 * @return true, if is installed
	 */
	public static boolean isInstalled(final Context context, final String pkg) {
		try {
			// Any package that resolves counts as installed, whether enabled or not; only
			// NameNotFoundException yields false.
			context.getPackageManager().getApplicationInfo(pkg,
					PackageManager.GET_ACTIVITIES);
			return true;
		} catch (final PackageManager.NameNotFoundException e) {
		}

		return false;
	}

	/**
	 * Checks for launcher activity.
	 *
	 * @param context
	 *            the context
	 * @param packageName
	 *            the package name
	 * @return true, if successful
	 */
	public static boolean hasLauncherActivity(Context context,
			final String packageName) {
		context = context.getApplicationContext();
		// Any activity in the package that answers ACTION_MAIN counts; no launcher category is
		// required.
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.setPackage(packageName);
		try {
			// Any exception from the query is logged and reported as false.
			final int size = context.getPackageManager()
					.queryIntentActivities(mainIntent, 0).size();
			return size > 0;
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Method for to set the background resource.
	 * 
	 * @param view
	 *            ImageView.
	 * 
	 * @param resId
	 *            Integer resource id.
	 */
	public static void setBackgroundResource(ImageView view, int resId) {
		// new bitmap options
		BitmapFactory.Options options = new BitmapFactory.Options();
		// set preffered config
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		// RGB_565 uses two bytes per pixel and drops alpha, which halves memory compared with
		// ARGB_8888.
		Bitmap bitmap = null;
		// get app context
		Context context = App.getContext();
		// create bitmap
		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					resId, options);
		} catch (OutOfMemoryError outOfMemoryError) {
			outOfMemoryError.printStackTrace();
		}
		// If decoding ran out of memory or returned null, the current background is left
		// unchanged.
		if (bitmap != null) {
			view.setBackgroundDrawable(new BitmapDrawable(
					context.getResources(), bitmap));
		}
	}

	/**
	 * Open Google Play with provided url.
	 *
	 * @param url
	 *            the url to open by Google Play
	 * @param context
	 *            the context
	 */
	public static void openGooglePlay(final String url, final Context context) {
		Uri uri = null;

		try {
			uri = Uri.parse(url);
		} catch (final Exception e) {
			e.printStackTrace();
			return;
		}

		// A URL without a scheme is logged and ignored, and no activity is started.
		if (TextUtils.isEmpty(uri.getScheme())) {
			Logger.log("openGooglePlay", "openGooglePlay, schema is empty.");
			return;
		}

		// The Play Store is targeted only when it has a main activity. Otherwise any handler of
		// the URL may open it.
		final boolean installedPlayStore = AppUtils.hasLauncherActivity(
				context, "com.android.vending");

		final Intent intent = new Intent();
		if (installedPlayStore) {
			intent.setPackage("com.android.vending");
		}

		intent.setData(uri);
		intent.setAction(Intent.ACTION_VIEW);

		// needed to start an activity from a non-activity context
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// Failures such as having no matching activity are only logged.
			context.startActivity(intent);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
