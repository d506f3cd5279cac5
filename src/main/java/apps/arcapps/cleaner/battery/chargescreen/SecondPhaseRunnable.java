/*
 * Starts the controller's secondAnimator, the bubble3 stage, when run 700 ms after posting, unless
 * stop has set cancelled.
 */
package apps.arcapps.cleaner.battery.chargescreen;

final class SecondPhaseRunnable implements Runnable {
    final ChargingBubbleAnimator controller;

    SecondPhaseRunnable(ChargingBubbleAnimator controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (!controller.cancelled) {
            controller.secondAnimator.start();
        }
    }
}
