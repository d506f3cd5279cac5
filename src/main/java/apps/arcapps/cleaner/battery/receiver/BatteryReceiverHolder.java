/*
 * Every listener list in BatteryReceiver holds this type, so any holder can get all three
 * callbacks, each with the receiver's latest BatteryInfo.
 */
package apps.arcapps.cleaner.battery.receiver;

import apps.arcapps.cleaner.battery.model.BatteryInfo;

/**
 * What a BatteryTarget carries: the battery callbacks BatteryReceiver makes on every listener it
 * holds, whatever type it was registered under.
 */
public interface BatteryReceiverHolder {
    void onBatteryChanged(BatteryInfo info);

    void onBatteryLow(BatteryInfo info);

    void onBatteryOkay(BatteryInfo info);
}
