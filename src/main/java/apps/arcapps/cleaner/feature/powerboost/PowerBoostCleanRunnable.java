package apps.arcapps.cleaner.feature.powerboost;

final class PowerBoostCleanRunnable implements Runnable {
  final PowerBoostCleanActivity activity;

  PowerBoostCleanRunnable(PowerBoostCleanActivity powerBoostCleanActivity) {
    this.activity = powerBoostCleanActivity;
  }

  @Override
  public final void run() {
    // Starts the boost manager and passes it the activity.
    this.activity.boostManager.start(this.activity);
  }
}
