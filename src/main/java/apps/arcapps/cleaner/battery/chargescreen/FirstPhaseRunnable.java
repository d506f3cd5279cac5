/*
 * Starts the controller's firstAnimator, the bubble2 stage, when run 700 ms after posting, unless
 * stop has set cancelled.
 */
package apps.arcapps.cleaner.battery.chargescreen;

final class FirstPhaseRunnable implements Runnable {

    final ChargingBubbleAnimator controller;

    FirstPhaseRunnable(ChargingBubbleAnimator controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (!controller.cancelled) {
            controller.firstAnimator.start();
        }
    }
}
