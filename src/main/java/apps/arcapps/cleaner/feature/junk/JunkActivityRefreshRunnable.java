package apps.arcapps.cleaner.feature.junk;

/**
 * Posted once the cache section is filled, so the activity can show results.
 */
final class JunkActivityRefreshRunnable implements Runnable {
  final FileCacheResultTask outer;

  JunkActivityRefreshRunnable(FileCacheResultTask outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    outer.activity.showResultsIfReady();
  }
}
