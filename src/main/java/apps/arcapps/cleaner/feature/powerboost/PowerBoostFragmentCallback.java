package apps.arcapps.cleaner.feature.powerboost;

/**
 * Hands each processed app to the fragment; the finish and next-app events are ignored here.
 */
final class PowerBoostFragmentCallback implements PowerBoostListener {
  final PowerBoostAnimationFragment fragment;

  PowerBoostFragmentCallback(PowerBoostAnimationFragment powerBoostAnimationFragment) {
    this.fragment = powerBoostAnimationFragment;
  }

  @Override
  public final void onAppProcessed(PowerBoostAppItem powerBoostAppItem) {
    PowerBoostAnimationFragment.animateAppForceStop(this.fragment, powerBoostAppItem);
  }

  @Override
  public final void onFinished() {
  }

  @Override
  public final void onNextApp() {
  }
}
