/*
 * Singleton whitelist for memory and power boosting, backed by MemoryPackageStore. On a first read
 * with nothing stored, it builds a set from the package name of every system app plus a fixed
 * default list. It saves that set through setPackages, which notifies listeners, and returns it.
 * Later reads return whatever the store holds.
 */
package apps.arcapps.cleaner.feature.whitelist;

import android.content.Context;

import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.data.repo.AppListController;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MemoryWhitelist extends WhitelistBase {

	private static final String[] DEFAULT_PACKAGES = new String[]{
			"com.astershiner.quick.pro",
			"apps.arcapaps.cleaner",
			"com.arcapps.battery"
	};
	private static MemoryWhitelist instance;
	private Context context;

	/**
	 * Creates the instance lazily; only the context from the first call is used.
	 */
	public static MemoryWhitelist getInstance(Context context) {
		if (instance == null) {
			instance = new MemoryWhitelist(context);
		}
		return instance;
	}

	private MemoryWhitelist(Context context) {
		super(new MemoryPackageStore());
		// The application context is kept because getPackages uses it later to query the system
		// app list.
		this.context = context.getApplicationContext();
	}

	public Collection<String> getPackages() {
		Collection packages = super.getPackages();
		if (packages == null) {
			// Nothing stored yet: seed with the system apps plus the default packages and persist them
			List<AppInfo> systemApps = AppListController.getInstance(context).getSystemApps();
			// Capacity is sized for system apps plus defaults; a package in both lists is stored
			// once, since this is a set.
			HashSet packageSet = new HashSet(systemApps.size() + DEFAULT_PACKAGES.length);
			Iterator<AppInfo> iterator = systemApps.iterator();
			while (iterator.hasNext()) {
				packageSet.add(iterator.next().getPackageName());
			}
			packageSet.addAll(Arrays.asList(DEFAULT_PACKAGES));
			setPackages(packageSet);
			packages = packageSet;
		}
		return packages;
	}

}
