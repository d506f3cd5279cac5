/*
 * Receives each JunkFileItem once JunkSizeTask has set its cache size and icon.
 */
package apps.arcapps.cleaner.feature.junk;

import apps.arcapps.cleaner.feature.junk.model.JunkFileItem;

public interface PackageSizeCallback {

  void onPackageSize(JunkFileItem item);

}
