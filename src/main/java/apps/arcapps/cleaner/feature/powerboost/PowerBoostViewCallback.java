/*
 * Forwards each processed app to the animation view's force-stop animation. The finished and
 * next-app events do nothing, as in the fragment's version.
 */
package apps.arcapps.cleaner.feature.powerboost;

final class PowerBoostViewCallback implements PowerBoostListener {
  final PowerBoostAnimationView view;

  PowerBoostViewCallback(PowerBoostAnimationView view) {
    this.view = view;
  }

  @Override
  public final void onAppProcessed(PowerBoostAppItem item) {
    // The call goes to the view instance held by this callback.
    this.view.animateAppForceStop(item);
  }

  @Override
  public final void onFinished() {
  }

  @Override
  public final void onNextApp() {
  }
}
