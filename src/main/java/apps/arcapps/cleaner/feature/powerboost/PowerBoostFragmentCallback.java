/*
 * Forwards each processed app to the animation fragment's force-stop animation. The finished and
 * next-app events do nothing here.
 */
package apps.arcapps.cleaner.feature.powerboost;

final class PowerBoostFragmentCallback implements PowerBoostListener {
  final PowerBoostAnimationFragment fragment;

  PowerBoostFragmentCallback(PowerBoostAnimationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAppProcessed(PowerBoostAppItem item) {
    // Uses the fragment's static helper, passing the fragment explicitly along with the item.
    PowerBoostAnimationFragment.animateAppForceStop(this.fragment, item);
  }

  @Override
  public final void onFinished() {
  }

  @Override
  public final void onNextApp() {
  }
}
