package apps.arcapps.cleaner.feature.powerboost;

/**
 * Plays the force-stop animation for each processed app; the finish and next-app events do nothing
 * here.
 */
final class PowerBoostViewCallback implements PowerBoostListener {
  final PowerBoostAnimationView view;

  PowerBoostViewCallback(PowerBoostAnimationView powerBoostAnimationView) {
    this.view = powerBoostAnimationView;
  }

  @Override
  public final void onAppProcessed(PowerBoostAppItem powerBoostAppItem) {
    this.view.animateAppForceStop(powerBoostAppItem);
  }

  @Override
  public final void onFinished() {
  }

  @Override
  public final void onNextApp() {
  }
}
