/*
 * Runnable wrapper so JunkActivity.showResultsIfReady can be posted to a Handler and run on its
 * thread.
 */
package apps.arcapps.cleaner.feature.junk;

final class JunkActivityRedrawRunnable implements Runnable {
  final JunkActivity activity;

  JunkActivityRedrawRunnable(JunkActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.showResultsIfReady();
  }
}
