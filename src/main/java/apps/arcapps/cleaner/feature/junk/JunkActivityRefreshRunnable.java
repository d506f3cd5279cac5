/*
 * Posted by FileCacheResultTask after it fills the cache section; runs showResultsIfReady on the
 * task's activity.
 */
package apps.arcapps.cleaner.feature.junk;

final class JunkActivityRefreshRunnable implements Runnable {
  final FileCacheResultTask task;

  JunkActivityRefreshRunnable(FileCacheResultTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    task.activity.showResultsIfReady();
  }
}
