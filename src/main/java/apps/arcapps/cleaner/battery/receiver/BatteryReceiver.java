/*
 * Sends every battery, power and screen broadcast to a listener list chosen by its action. Battery
 * changes go to the charging list, and low and okay events go to their own lists. Plug, unplug and
 * unlock events go to the low battery list, and screen on and off go to the screen lock list. Only
 * a battery change replaces the stored BatteryInfo, so every other event passes along the values
 * of the last battery change. Actions not tested here are ignored.
 */
package apps.arcapps.cleaner.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import apps.arcapps.cleaner.battery.model.BatteryInfo;
import apps.arcapps.cleaner.battery.status.BatterySnapshot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One receiver for the battery, power and screen actions BatteryMonitorManager registers. It keeps
 * a listener list per target type and hands each action to the matching list.
 */
public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Type codes for the four lists; SCREEN_LOCK names the list fed by screen on and off.
     */
    public static final int TYPE_CHARGING = 1;
    public static final int TYPE_LOW_BATTERY = 2;
    public static final int TYPE_OKAY_BATTERY = 3;
    public static final int SCREEN_LOCK = 4;

    /**
     * Sent when the user unlocks the screen.
     */
    public static final String SCREEN_UNLOCK = Intent.ACTION_USER_PRESENT;

    /**
     * With copy-on-write lists a listener can register or unregister, even inside its own
     * callback, while onReceive walks a snapshot. Adding the same listener twice makes it called
     * twice, and one remove drops one copy.
     */
    private final List<BatteryReceiverHolder> chargingListeners = new CopyOnWriteArrayList<>();
    private final List<BatteryReceiverHolder> lowBatteryListeners = new CopyOnWriteArrayList<>();
    private final List<BatteryReceiverHolder> okayBatteryListeners = new CopyOnWriteArrayList<>();
    private final List<BatteryReceiverHolder> screenLockListeners = new CopyOnWriteArrayList<>();

    /**
     * Battery values of the last ACTION_BATTERY_CHANGED; the low, okay and screen actions carry none.
     */
    private BatteryInfo lastInfo = new BatteryInfo();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // The shared snapshot is updated before any listener runs, so listeners that read
            // BatterySnapshot see this intent.
            BatterySnapshot.getInstance().setIntent(intent);
            // A new object each time, so a listener that kept an earlier info keeps its old
            // values.
            lastInfo = new BatteryInfo(intent);
            for (BatteryReceiverHolder listener : chargingListeners) {
                listener.onBatteryChanged(lastInfo);
            }
        } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            for (BatteryReceiverHolder listener : lowBatteryListeners) {
                // Before the first battery change this is the empty BatteryInfo the field starts
                // with.
                listener.onBatteryLow(lastInfo);
            }
        } else if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
            for (BatteryReceiverHolder listener : okayBatteryListeners) {
                listener.onBatteryOkay(lastInfo);
            }
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)
                || Intent.ACTION_POWER_DISCONNECTED.equals(action)
                || SCREEN_UNLOCK.equals(action)) {
            for (BatteryReceiverHolder listener : lowBatteryListeners) {
                // Holders that are not BatteryLowListener are skipped for these three actions.
                if (listener instanceof BatteryLowListener) {
                    BatteryLowListener screenListener = (BatteryLowListener) listener;
                    if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                        screenListener.onChargeScreenShown();
                    } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                        screenListener.onChargeScreenHidden();
                    } else {
                        screenListener.onScreenUnlocked();
                    }
                }
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Screen listeners are refreshed with the last battery values.
            for (BatteryReceiverHolder listener : screenLockListeners) {
                listener.onBatteryChanged(lastInfo);
            }
        }
    }

    public final void registerChargingListener(BatteryReceiverHolder listener) {
        chargingListeners.add(listener);
    }

    public final void unregisterChargingListener(BatteryReceiverHolder listener) {
        chargingListeners.remove(listener);
    }

    public final void registerLowBatteryListener(BatteryReceiverHolder listener) {
        lowBatteryListeners.add(listener);
    }

    public final void unregisterLowBatteryListener(BatteryReceiverHolder listener) {
        lowBatteryListeners.remove(listener);
    }

    public final void registerOkayBatteryListener(BatteryReceiverHolder listener) {
        okayBatteryListeners.add(listener);
    }

    public final void unregisterOkayBatteryListener(BatteryReceiverHolder listener) {
        okayBatteryListeners.remove(listener);
    }

    public final void registerScreenLockListener(BatteryReceiverHolder listener) {
        screenLockListeners.add(listener);
    }

    public final void unregisterScreenLockListener(BatteryReceiverHolder listener) {
        screenLockListeners.remove(listener);
    }
}
