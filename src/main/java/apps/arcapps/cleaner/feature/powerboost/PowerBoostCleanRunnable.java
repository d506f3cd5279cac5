/*
 * When run, starts the clean activity's boost manager and passes that same activity to it.
 */
package apps.arcapps.cleaner.feature.powerboost;

final class PowerBoostCleanRunnable implements Runnable {
  final PowerBoostCleanActivity activity;

  PowerBoostCleanRunnable(PowerBoostCleanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // The activity is both the holder of the manager and the argument handed to start.
    this.activity.boostManager.start(this.activity);
  }
}
