package apps.arcapps.cleaner.battery.receiver;

/**
 * Listener registered under BatteryReceiver.TYPE_OKAY_BATTERY: it gets the battery okay event.
 */
public interface BatteryOkayListener extends BatteryReceiverHolder {
}
