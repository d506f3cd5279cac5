package apps.arcapps.cleaner.feature.whitelist;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

import java.util.Collection;
import java.util.HashSet;

final class MemoryPackageStore implements PackageStore {

	@Override
	public Collection<String> getPackages() {
		// The null default marks "never stored", which is what triggers seeding in
		// MemoryWhitelist.
		return GlobalPreferences.INSTANCE.getStringSet("memory and power boost package names", null);
	}

	@Override
	public void setPackages(Collection<String> packages) {
		// Copies the input, so the caller's collection stays separate from what is stored.
		GlobalPreferences.INSTANCE.putStringSet("memory and power boost package names", new HashSet<>(packages));
	}

}
