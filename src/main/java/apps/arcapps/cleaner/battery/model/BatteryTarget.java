/*
 * Pairs a listener with the event type it subscribes to. BatteryMonitorManager reads the type to
 * pick which receiver list the listener joins or leaves.
 */
package apps.arcapps.cleaner.battery.model;

import apps.arcapps.cleaner.battery.receiver.BatteryReceiverHolder;

public final class BatteryTarget {
    private int type;
    private BatteryReceiverHolder receiver;
    
    public BatteryTarget(final int type, final BatteryReceiverHolder receiver) {
        this.type = type;
        this.receiver = receiver;
    }
    
    public final int getType() {
        return type;
    }
    
    public final BatteryReceiverHolder getReceiver() {
        return receiver;
    }
}
