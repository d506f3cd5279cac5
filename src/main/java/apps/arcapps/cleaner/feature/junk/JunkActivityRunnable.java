/*
 * Runnable that calls showResultsIfReady on the given activity when a Handler runs it.
 */
package apps.arcapps.cleaner.feature.junk;

final class JunkActivityRunnable implements Runnable {
  final JunkActivity activity;

  JunkActivityRunnable(JunkActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.showResultsIfReady();
  }
}
