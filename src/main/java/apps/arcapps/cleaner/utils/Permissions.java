package apps.arcapps.cleaner.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Contains helper methods for checking permissions
 */
public final class Permissions {

  /**
   * Checks whether the app has the write to external storage permission
   */
  public static boolean hasStoragePermission(Context context) {
    // ContextCompat also covers releases before runtime permissions, where the install-time grant
    // is reported.
    return ContextCompat.checkSelfPermission(context,
        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }
}
