/*
 * Delayed task posted from onPageSelected that finishes the charge screen activity it was given.
 */
package apps.arcapps.cleaner.battery.chargescreen;

final class FinishRunnable implements Runnable {
    final ChargeScreenActivity activity;

    FinishRunnable(ChargeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
