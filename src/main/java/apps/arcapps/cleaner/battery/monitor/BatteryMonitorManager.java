/*
 * Shared battery monitor, created once through ServiceLocator, that owns the BatteryReceiver and
 * routes listener registrations to it by event type. start registers the receiver for screen,
 * battery, power and unlock broadcasts and subscribes the manager itself to charging, low and okay
 * events, but only if a fixed list of package checks passes. Level, percent and remaining time
 * come from the BatterySnapshot singleton, not from the receiver. The static chargeScreenShown
 * flag is set when the charge screen is launched and cleared when it is hidden, and both the
 * charging page and onScreenUnlocked read it. registerTarget and unregisterTarget dereference
 * receiver, so start must have created it first.
 */
package apps.arcapps.cleaner.battery.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.battery.chargescreen.ChargeScreenActivity;
import apps.arcapps.cleaner.battery.model.BatteryInfo;
import apps.arcapps.cleaner.battery.model.BatteryTarget;
import apps.arcapps.cleaner.battery.model.RemainTime;
import apps.arcapps.cleaner.battery.receiver.BatteryListener;
import apps.arcapps.cleaner.battery.receiver.BatteryLowListener;
import apps.arcapps.cleaner.battery.receiver.BatteryOkayListener;
import apps.arcapps.cleaner.battery.receiver.BatteryReceiver;
import apps.arcapps.cleaner.battery.status.BatterySnapshot;
import apps.arcapps.cleaner.battery.status.RemainTimeCalculator;
import apps.arcapps.cleaner.utils.AppUtils;

public class BatteryMonitorManager implements BatteryMonitorService, BatteryListener, BatteryLowListener, BatteryOkayListener {
    /**
     * 标识充电屏状态
     */
    private static boolean chargeScreenShown = false;

    private static final String TAG = BatteryMonitorManager.class.getSimpleName();

    /**
     * 电池状态记录
     */
    private BatterySnapshot batteryState;

    private Context context;
    /**
     * Assigned only in start, after every package check has passed.
     */
    private BatteryReceiver receiver;
    /**
     * Handles for the manager's own default subscriptions made in start.
     */
    private BatteryTarget chargingTarget;
    private BatteryTarget lowTarget;
    private BatteryTarget okayTarget;

    /**
     * Package-private. ServiceLocator, in the same package, creates the single instance, and the
     * snapshot singleton is captured here.
     */
    BatteryMonitorManager() {
        context = App.getContext();
        batteryState = BatterySnapshot.getInstance();
    }

    public final void start() {
        boolean enabled = true;
        boolean disableByFront = AppUtils.hasLauncherActivity(context, "com.android.vending");
        if (disableByFront) {
            // The two literals never match, so this branch always runs: disableByFront ends up
            // false whatever the launcher check returned, and enabled stays true.
            if (!"clean".equals("9YMSRWhd")) {
                disableByFront = false;
            }
        }
        if (disableByFront) {
            enabled = false;
        }
        // Monitoring starts only when AppUtils.isInstalled returns false for all nine package
        // names. Any single match skips registration entirely and leaves receiver null.
        if (enabled) {
            if (!AppUtils.isInstalled(context, "mg.showapps.battery")) {
                if (!AppUtils.isInstalled(context, "mg.showapps.lock")) {
                    if (!AppUtils.isInstalled(context, "com.arcapps.t")) {
                        if (!AppUtils.isInstalled(context, "com.arcapps.t2")) {
                            if (!AppUtils.isInstalled(context, "com.ralnevo.privateme")) {
                                if (!AppUtils.isInstalled(context, "mg.showapps.wifi")) {
                                    if (!AppUtils.isInstalled(context, "com.ralnevo.cloneit")) {
                                        if (!AppUtils.isInstalled(context, "mg.showapps.video")) {
                                            if (!AppUtils.isInstalled(context, "com.atop.secret.pro")) {


                                                // 建立receiver实例
                                                receiver = new BatteryReceiver();
                                                // 注册事件
                                                {
                                                    // One filter sends the screen, battery, power and
                                                    // the receiver's own unlock action to the same
                                                    // receiver.
                                                    IntentFilter filter = new IntentFilter();
                                                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                                                    filter.addAction(Intent.ACTION_SCREEN_ON);
                                                    filter.addAction(Intent.ACTION_BATTERY_CHANGED);
                                                    filter.addAction(Intent.ACTION_BATTERY_LOW);
                                                    filter.addAction(Intent.ACTION_BATTERY_OKAY);
                                                    filter.addAction(Intent.ACTION_POWER_CONNECTED);
                                                    filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                                                    filter.addAction(BatteryReceiver.SCREEN_UNLOCK);

                                                    // ACTION_BATTERY_CHANGED and the screen on/off
                                                    // actions are delivered only to receivers registered
                                                    // at runtime, as here, not to ones declared in the
                                                    // manifest.
                                                    context.registerReceiver(receiver, filter);
                                                }

                                                // 默认注册充电事件
                                                chargingTarget = new BatteryTarget(BatteryReceiver.TYPE_CHARGING, this);
                                                registerTarget(chargingTarget);

                                                // 默认注册低电量事件
                                                lowTarget = new BatteryTarget(BatteryReceiver.TYPE_LOW_BATTERY, this);
                                                registerTarget(lowTarget);

                                                // 默认注册电量恢复事件
                                                okayTarget = new BatteryTarget(BatteryReceiver.TYPE_OKAY_BATTERY, this);
                                                registerTarget(okayTarget);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes the listener to the receiver list that matches its type. A null target or an unknown
     * type is ignored.
     */
    public final void registerTarget(final BatteryTarget target) {
        if (target == null) {
            return;
        }

        if (BatteryReceiver.TYPE_CHARGING == target.getType()) {
            receiver.registerChargingListener(target.getReceiver());
        } else if (BatteryReceiver.TYPE_LOW_BATTERY == target.getType()) {
            receiver.registerLowBatteryListener(target.getReceiver());
        } else if (BatteryReceiver.TYPE_OKAY_BATTERY == target.getType()) {
            receiver.registerOkayBatteryListener(target.getReceiver());
        } else if (BatteryReceiver.SCREEN_LOCK == target.getType()) {
            receiver.registerScreenLockListener(target.getReceiver());
        }
    }

    /**
     * Mirrors registerTarget. The target has to carry the same type and listener it was registered
     * with, or the listener stays subscribed.
     */
    public final void unregisterTarget(final BatteryTarget target) {
        if (target == null) {
            return;
        }

        if (BatteryReceiver.TYPE_CHARGING == target.getType()) {
            receiver.unregisterChargingListener(target.getReceiver());
        } else if (BatteryReceiver.TYPE_LOW_BATTERY == target.getType()) {
            receiver.unregisterLowBatteryListener(target.getReceiver());
        } else if (BatteryReceiver.TYPE_OKAY_BATTERY == target.getType()) {
            receiver.unregisterOkayBatteryListener(target.getReceiver());
        } else if (BatteryReceiver.SCREEN_LOCK == target.getType()) {
            receiver.unregisterScreenLockListener(target.getReceiver());
        }
    }

    /**
     * Raw EXTRA_LEVEL from the current snapshot intent, 0 if absent, not divided by scale.
     */
    public final int getLevel() {
        return batteryState.getLevel();
    }

    /**
     * Feeds the plug type and the truncated percent to the estimator. For example, USB at 80%
     * above API 22 gives 3200 × 20 / 100 = 640 at 700 per hour, which is 0 hours and 640/700 × 60
     * = 54 minutes.
     */
    public final RemainTime getRemainTime() {
        Integer[] timeValue = RemainTimeCalculator.estimate(batteryState.getPlugged(), getPercent());
        RemainTime remainTime = new RemainTime();
        remainTime.setHours(timeValue[0]);
        remainTime.setMinutes(timeValue[1]);
        return remainTime;
    }

    /**
     * Same truncated level-over-scale formula as BatteryInfo: 50 of 200 gives 25, and a zero scale
     * gives Integer.MAX_VALUE or 0.
     */
    public final int getPercent() {
        return (int) (((float) batteryState.getLevel()) / batteryState.getScale() * 100.0f);
    }

    @Override
    public void onBatteryChanged(BatteryInfo info) {
    }

    @Override
    public void onBatteryLow(BatteryInfo info) {

    }

    @Override
    public void onBatteryOkay(BatteryInfo info) {
    }

    /**
     * Launches the activity first and then raises the flag that the charging page checks on each
     * refresh.
     */
    @Override
    public final void onChargeScreenShown() {
        ChargeScreenActivity.show();
        chargeScreenShown = true;
    }

    @Override
    public final void onChargeScreenHidden() {
        // 标识充电屏以关闭
        chargeScreenShown = false;
    }

    /**
     * Brings the charge screen back after an unlock only while the flag shows it has not been
     * hidden.
     */
    @Override
    public final void onScreenUnlocked() {
        if (chargeScreenShown) {
            ChargeScreenActivity.show();
        }
    }

    /**
     * Static, so the fragment can read it without holding the manager.
     */
    public static boolean isChargeScreenShown() {
        return chargeScreenShown;
    }
}
