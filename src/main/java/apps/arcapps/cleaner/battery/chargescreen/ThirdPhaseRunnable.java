/*
 * Starts the controller's thirdAnimator, the bubble4 stage, when run 700 ms after posting, unless
 * stop has set cancelled.
 */
package apps.arcapps.cleaner.battery.chargescreen;

final class ThirdPhaseRunnable implements Runnable {
    final ChargingBubbleAnimator controller;

    ThirdPhaseRunnable(ChargingBubbleAnimator controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (!controller.cancelled) {
            controller.thirdAnimator.start();
        }
    }
}
