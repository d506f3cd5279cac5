/*
 * Storage for a whitelist's package names; getPackages may return null when nothing has been
 * saved.
 */
package apps.arcapps.cleaner.feature.whitelist;

import android.support.annotation.Nullable;

import java.util.Collection;

interface PackageStore {

	@Nullable
	Collection<String> getPackages();

	void setPackages(Collection<String> packages);

}
