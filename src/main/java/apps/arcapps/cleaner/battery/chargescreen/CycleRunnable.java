/*
 * Posted by CycleStartListener; starts the controller's current cycleAnimator 700 ms later, unless
 * stop has set cancelled.
 */
package apps.arcapps.cleaner.battery.chargescreen;

final class CycleRunnable implements Runnable {
    final ChargingBubbleAnimator controller;

    CycleRunnable(ChargingBubbleAnimator controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (!controller.cancelled) {
            controller.cycleAnimator.start();
        }
    }
}
