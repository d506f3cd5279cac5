/*
 * Runnable that adds one APK size to the junk screen's group at index 1 and redraws the list. It
 * is built with the size, so the value travels with the runnable.
 */
package apps.arcapps.cleaner.feature.junk;

final class ApkSizeUpdater implements Runnable {
  final JunkActivity activity;
  final long size;

  ApkSizeUpdater(JunkActivity activity, long size) {
    this.activity = activity;
    this.size = size;
  }

  @Override
  public final void run() {
    // Adds to group 1's size instead of replacing it, then marks that group finished.
    activity.multiAdapter.getGroupItem(1).cacheSize += size;
    activity.multiAdapter.getGroupItem(1).isLoading = false;
    activity.multiAdapter.notifyDataSetChanged();
  }
}
