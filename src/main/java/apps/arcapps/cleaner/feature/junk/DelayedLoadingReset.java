/*
 * Deferred form of FileCacheResultTask's inline reset: clears isLoading on adapter group 0 and
 * redraws, so that row swaps its progress bar for the done icon.
 */
package apps.arcapps.cleaner.feature.junk;

final class DelayedLoadingReset implements Runnable {
  final FileCacheResultTask task;

  DelayedLoadingReset(FileCacheResultTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    task.activity.multiAdapter.getGroupItem(0).isLoading = false;
    task.activity.multiAdapter.notifyDataSetChanged();
  }
}
