/*
 * Keeps the junk-cleaning whitelist as a string set in the global preferences under its own key.
 * getPackages returns null when nothing has been saved yet.
 */
package apps.arcapps.cleaner.feature.whitelist;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

import java.util.Collection;
import java.util.HashSet;

final class JunkPackageStore implements PackageStore {

	@Override
	public Collection<String> getPackages() {
		return GlobalPreferences.INSTANCE.getStringSet("junk ignore package names", null);
	}

	@Override
	public void setPackages(Collection<String> packages) {
		// The argument is copied into a HashSet before storing, so duplicate package names
		// collapse to one.
		GlobalPreferences.INSTANCE.putStringSet("junk ignore package names", new HashSet<>(packages));
	}

}
