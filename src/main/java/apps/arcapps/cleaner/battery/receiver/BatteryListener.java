package apps.arcapps.cleaner.battery.receiver;

/**
 * Listener registered under BatteryReceiver.TYPE_CHARGING: it gets every battery change.
 */
public interface BatteryListener extends BatteryReceiverHolder {
}
