/*
 * BatteryReceiver calls these three only on members of its low battery list that implement this
 * interface; other holders in that list get only the battery callbacks.
 */
package apps.arcapps.cleaner.battery.receiver;

/**
 * Listener registered under BatteryReceiver.TYPE_LOW_BATTERY. Besides the low battery event it
 * follows the charge screen: shown when power is connected, hidden when it is disconnected, and
 * told when the user unlocks the screen.
 */
public interface BatteryLowListener extends BatteryReceiverHolder {
    void onChargeScreenShown();

    void onChargeScreenHidden();

    void onScreenUnlocked();
}
