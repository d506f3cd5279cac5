/*
 * Calls updateDateTime and then refreshStatus for the fragment held by a RefreshTask; any
 * throwable from either call, including one caused by a null fragment, is swallowed.
 */
package apps.arcapps.cleaner.battery.chargescreen;

final class FragmentHolderRunnable implements Runnable {
    final ChargingViewFragment.RefreshTask fragmentHolder;

    FragmentHolderRunnable(ChargingViewFragment.RefreshTask fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final void run() {
        try {
            ChargingViewFragment.updateDateTime(this.fragmentHolder.fragmentRef.get());
            fragmentHolder.fragmentRef.get().refreshStatus();
        } catch (Throwable ignored) {
        }
    }
}
