/*
 * Feeds boost progress back into the clean activity. Each processed app raises the activity's
 * stopped-app count and adds its size to the freed-memory total, while both the finished and
 * next-app events bring the activity back to the front.
 */
package apps.arcapps.cleaner.feature.powerboost;

final class PowerBoostCleanCallback implements PowerBoostListener {
  final PowerBoostCleanActivity activity;

  PowerBoostCleanCallback(PowerBoostCleanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAppProcessed(PowerBoostAppItem item) {
    // These are the activity's own fields, so the totals keep growing across every app in one run.
    this.activity.stoppedAppCount++;
    this.activity.memoryFreed += item.getSize();
  }

  @Override
  public final void onFinished() {
    this.activity.returnToFront();
  }

  @Override
  public final void onNextApp() {
    this.activity.returnToFront();
  }
}
