/*
 * Keeps the muted package set as one string-set preference under a single fixed key.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

import java.util.HashSet;
import java.util.Set;

public final class PreferencesPackageStorage implements PackageStorage {
    @Override
    public final Set<String> loadPackages() {
        // A null default lets callers tell a never-saved set from a saved empty one.
        return GlobalPreferences.INSTANCE.getStringSet("muted app notifications package names", null);
    }

    @Override
    public final void savePackages(Set<String> packages) {
        GlobalPreferences.INSTANCE.putStringSet("muted app notifications package names", packages);
    }

    @Override
    public final void addPackage(String packageName) {
        // Works on a copy of the stored set, empty when absent, then writes the whole set back;
        // adding to an absent preference creates it.
        Set packageNames = new HashSet(GlobalPreferences.INSTANCE.getStringSet("muted app notifications package names", new HashSet()));
        packageNames.add(packageName);
        GlobalPreferences.INSTANCE.putStringSet("muted app notifications package names", packageNames);
    }

    @Override
    public final void removePackage(String packageName) {
        // Removing while the preference is absent writes an empty set, which makes the set count
        // as stored from then on.
        Set packageNames = new HashSet(GlobalPreferences.INSTANCE.getStringSet("muted app notifications package names", new HashSet()));
        packageNames.remove(packageName);
        GlobalPreferences.INSTANCE.putStringSet("muted app notifications package names", packageNames);
    }
}
