package apps.arcapps.cleaner.feature.mutenotification;

import java.util.Set;

/**
 * loadPackages returns null when nothing was ever saved; callers rely on that.
 */
public interface PackageStorage {
    void addPackage(String str);

    Set<String> loadPackages();

    void removePackage(String str);

    void savePackages(Set<String> set);
}
