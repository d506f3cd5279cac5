/*
 * Singleton whitelist for junk cleaning that reads through a JunkPackageStore. On a first read
 * with nothing stored, it seeds and saves a fixed default package set. Because that seeding goes
 * through setPackages, any registered listeners are notified during that first read.
 */
package apps.arcapps.cleaner.feature.whitelist;

import android.content.Context;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

public final class JunkWhitelist extends WhitelistBase {

	private static final String[] DEFAULT_PACKAGES = new String[]{
			"com.astershiner.quick.pro",
			"apps.arcapaps.cleaner",
			"com.arcapps.battery"
	};

	private static JunkWhitelist instance;
	private Context context;

	/**
	 * Creates the single instance lazily on the first call; later calls ignore their context
	 * argument.
	 */
	public static JunkWhitelist getInstance(Context context) {
		if (instance == null) {
			instance = new JunkWhitelist(context);
		}
		return instance;
	}

	private JunkWhitelist(Context context) {
		super(new JunkPackageStore());
		// Holds the application context rather than the caller's, since the instance is static.
		this.context = context.getApplicationContext();
	}

	public Collection<String> getPackages() {
		Collection packages = super.getPackages();
		if (packages == null) {
			// Nothing stored yet: start with the default packages and persist them
			HashSet set = new HashSet(DEFAULT_PACKAGES.length);
			set.addAll(Arrays.asList(DEFAULT_PACKAGES));
			packages = set;
			setPackages(packages);
		}
		return packages;
	}

}
