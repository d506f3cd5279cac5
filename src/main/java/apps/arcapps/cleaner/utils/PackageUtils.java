package apps.arcapps.cleaner.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import apps.arcapps.cleaner.App;

import java.lang.ref.WeakReference;

/**
 * The Class PackageUtils.
 */
public final class PackageUtils {

	/** The icon size in dp. */
	private static final int ICON_SIZE = 48;

	/** The icon cache. */
	private static ArrayMap<String, WeakReference<Drawable>> iconCache = new ArrayMap<>();

	/**
	 * Checks if is package installed.
	 *
	 * @param packageName
	 *            the package name
	 * @param context
	 *            the context
	 * @return true, if is package installed
	 */
	public static boolean isPackageInstalled(final String packageName,
			final Context context) {
		try {
			// Lookup failure is the only path to false. A disabled package still counts as
			// installed.
			context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			return true;
		} catch (final PackageManager.NameNotFoundException e) {
		}

		return false;
	}

	/**
	 * Checks if is package enabled.
	 *
	 * @param packageName
	 *            the package name
	 * @param context
	 *            the context
	 * @return true, if is package enabled
	 */
	public static boolean isPackageEnabled(final String packageName,
			final Context context) {
		try {
			// A package that is not found is reported as disabled.
			final ApplicationInfo applicationInfo = context
					.getPackageManager().getApplicationInfo(packageName, 0);
			return applicationInfo.enabled;
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Creates the package context for.
	 *
	 * @param context
	 *            the context
	 * @param packageName
	 *            the package name
	 * @return the context
	 * @throws PackageManager.NameNotFoundException
	 *             the name not found exception
	 */
	public static Context createPackageContextFor(final Context context,
			final String packageName) throws PackageManager.NameNotFoundException {
		// Flags 0 give a context for the package's resources without loading its code.
		return context.createPackageContext(packageName, 0);
	}

	/**
	 * Gets the icon uri.
	 *
	 * @param pm
	 *            the pm
	 * @param packageName
	 *            the package name
	 * @return the icon uri, <code>null</code> if the package is not found
	 */
	public static String getIconUri(final PackageManager pm,
			final String packageName) {
		String result = null;

		try {
			final ApplicationInfo appInfo = pm.getApplicationInfo(packageName,
					0);
			result = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
					+ packageName + '/' + appInfo.icon;
		} catch (final PackageManager.NameNotFoundException e) {
		}

		return result;
	}

	/**
	 * Gets the icon.
	 *
	 * @param packageName
	 *            the package name
	 * @return the icon
	 */
	public static Drawable getIcon(final String packageName) {
		return PackageUtils.getCachedIcon(packageName);
	}

	/**
	 * Load icon.
	 *
	 * @param packageName
	 *            the package name
	 * @return the drawable
	 */
	private static Drawable loadIcon(final String packageName) {
		final PackageManager manager = App.getContext().getPackageManager();
		Drawable drawable = null;
		try {
			// An Error thrown during loading is swallowed and yields null like a missing package.
			drawable = manager.getApplicationIcon(packageName);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (final java.lang.Error e) {
		}

		return drawable;
	}

	/**
	 * Gets the icon from the cache, loading and scaling it down if needed.
	 *
	 * @param packageName
	 *            the package name
	 * @return the drawable
	 */
	public static Drawable getCachedIcon(final String packageName) {
		Drawable icon = null;

		// Entries are weak, so the system may clear a cached icon and it is then reloaded. Keys
		// are never removed. The map is not synchronized, so calls must stay on one thread.
		final WeakReference<Drawable> reference = iconCache.get(packageName);
		if (reference != null && reference.get() != null) {
			icon = reference.get();
		} else {
			// A null icon is never cached, so a failed load is retried on the next call.
			icon = PackageUtils.loadIcon(packageName);

			if (icon != null) {
				if (icon == null) {
					icon = null;
				} else {
					final Context context = App.getContext();
					Bitmap bitmap = null;
					// false when the icon cannot be rendered; it is then cached as is
					boolean hasBitmap = true;

					// icon is a wraper to bitmap
					if (icon instanceof BitmapDrawable) {
						bitmap = ((BitmapDrawable) icon).getBitmap();
					} else {
						// icon is not a wraper to bitmap, render it to bitmap
						int width = icon.getIntrinsicWidth();
						int height = icon.getIntrinsicHeight();

						// Drawables without an intrinsic size fall back to their current bounds.
						if (width <= 0 || height <= 0) {
							final Rect bounds = icon.getBounds();
							if (bounds != null) {
								width = bounds.width();
								height = bounds.height();
							}
						}

						// Drawables with no usable size are cached as loaded and not rendered.
						if (width > 0 && height > 0) {
							bitmap = Bitmap
									.createBitmap(width, height,
											Bitmap.Config.ARGB_8888);
							// Rendering sets the drawable's bounds to the full bitmap size.
							icon.setBounds(0, 0, width, height);
							final Canvas canvas = new Canvas(bitmap);
							icon.setFilterBitmap(true);
							icon.draw(canvas);
						} else {
							hasBitmap = false;
						}
					}

					if (hasBitmap) {
						// The 48 dp target is converted to pixels here. At density 3.0 it is 144
						// px.
						final int iconSize = DensityUtils.dpToPx(context,
								ICON_SIZE);

						// Scale it if needed; icons within the size are kept as they are
						if (bitmap == null || bitmap.getWidth() > iconSize
								|| bitmap.getHeight() > iconSize) {
							if (bitmap != null) {
								// Scaling forces a square of iconSize on each side and does not
								// keep the aspect ratio. For example, 192x128 becomes 144x144.
								bitmap = Bitmap.createScaledBitmap(bitmap,
										iconSize, iconSize, true);
							}

							// A scaled icon replaces the loaded drawable. The cache then holds the
							// only other reference, so it lasts only while callers keep it.
							icon = new BitmapDrawable(context.getResources(), bitmap);
						}
					}
				}

				// The icon is cached under its package name, replacing any cleared entry.
				iconCache.put(packageName, new WeakReference<>(icon));
			}
		}

		return icon;
	}

	/**
	 * Checks for package.
	 *
	 * @param context
	 *            the context
	 * @param packageName
	 *            the package name
	 * @return true, if has package
	 */
	public static boolean hasPackage(final Context context,
			final String packageName) {
		return PackageUtils.hasPackage(context.getPackageManager(),
				packageName);
	}

	/**
	 * Checks for package.
	 *
	 * @param pm
	 *            the pm
	 * @param packageName
	 *            the package name
	 * @return true, if successful
	 */
	private static boolean hasPackage(final PackageManager pm,
			final String packageName) {
		try {
			// The package only has to resolve here; its enabled state is not checked.
			pm.getApplicationInfo(packageName, 0);
			return true;
		} catch (final PackageManager.NameNotFoundException e) {
			return false;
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

		if (TextUtils.isEmpty(uri.getScheme())) {
			return;
		}

		// Unlike AppUtils, this version targets the Play Store whenever the package is installed,
		// and it does not log an empty scheme.
		final boolean installedPlayStore = PackageUtils.hasPackage(context,
				"com.android.vending");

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
