/*
 * Persistence contract for the muted package-name set; loadPackages returning null means no set
 * has been saved.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import java.util.Set;

public interface PackageStorage {
    void addPackage(String packageName);

    Set<String> loadPackages();

    void removePackage(String packageName);

    void savePackages(Set<String> packages);
}
