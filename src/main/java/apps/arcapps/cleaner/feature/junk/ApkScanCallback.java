/*
 * Forwards the AppScanner's results to JunkActivity.handleScannedApps, whether the scan finished
 * or was interrupted.
 */
package apps.arcapps.cleaner.feature.junk;

import apps.arcapps.cleaner.feature.appmanager.AppEntry;
import apps.arcapps.cleaner.utils.systeminfo.AppScanner;

import java.util.List;

final class ApkScanCallback implements AppScanner.ScanListener {
  /**
   * The junk screen that receives the scanned APK entries in both outcomes.
   */
  final JunkActivity activity;

  ApkScanCallback(JunkActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScanComplete(List<AppEntry> apps) {
    activity.handleScannedApps(apps);
  }

  /**
   * An interrupted scan still passes its partial list, so the activity handles both outcomes the
   * same way.
   */
  @Override
  public final void onScanInterrupted(List<AppEntry> partialResults) {
    activity.handleScannedApps(partialResults);
  }
}
