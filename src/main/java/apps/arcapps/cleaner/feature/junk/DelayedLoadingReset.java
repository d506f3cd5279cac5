package apps.arcapps.cleaner.feature.junk;

/**
 * Clears the spinner on loading-list group 0 once the minimum scan time has passed.
 */
final class DelayedLoadingReset implements Runnable {
  final FileCacheResultTask outer;

  DelayedLoadingReset(FileCacheResultTask outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    outer.activity.multiAdapter.getGroupItem(0).isLoading = false;
    outer.activity.multiAdapter.notifyDataSetChanged();
  }
}
