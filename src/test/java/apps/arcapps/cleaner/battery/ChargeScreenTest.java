/*
 * Robolectric tests of the charge screen: a charger plugged in opens ChargeScreenActivity, which
 * then follows later battery broadcasts, and the remaining-time estimate is checked both on screen
 * and directly. battery() builds the same ACTION_BATTERY_CHANGED intent the system sends, so every
 * step is driven only by level, scale and plug type. The first test walks the screen's life:
 * updates while shown, a full charge, the glow pausing and resuming with the screen, and
 * unplugging clearing the shown flag. The second pins RemainTimeCalculator's rates and checks that
 * BatteryMonitorManager turns the level into a percent of the scale before estimating.
 */
package apps.arcapps.cleaner.battery;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.battery.chargescreen.ChargeScreenActivity;
import apps.arcapps.cleaner.battery.model.RemainTime;
import apps.arcapps.cleaner.battery.monitor.BatteryMonitorManager;
import apps.arcapps.cleaner.battery.monitor.ServiceLocator;
import apps.arcapps.cleaner.battery.status.RemainTimeCalculator;
import apps.arcapps.cleaner.sdk.UpdateTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a phone set to plain English, the app's own language, so its screens need no locale re-creation
@Config(qualifiers = "en")
public class ChargeScreenTest {

    /**
     * The percent is level times 100 over scale, so the same level means different percents on
     * different scales.
     */
    private static Intent battery(int level, int scale, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        return intent;
    }

    @Test
    public void plugInOpensChargeScreenWithLevelAndRemainingTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // App.onCreate started the monitor; the phone reports its battery, then the charger is plugged in
        app.sendStickyBroadcast(battery(45, 100, BatteryManager.BATTERY_PLUGGED_AC));
        // Sent after the sticky level, since the plug-in handling reads the battery state it
        // finds.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Robolectric records the start instead of launching the screen; the test builds it from
        // this intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeScreenActivity.class.getName(), next.getComponent().getClassName());
        // the screen's bubbles and glow animate forever: frames run only as the clock moves on
        ShadowChoreographer.setPaused(true);
        ActivityController<ChargeScreenActivity> controller = Robolectric.buildActivity(ChargeScreenActivity.class, next).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Read after idling so the screen's own setup steps have run.
        ChargeScreenActivity screen = controller.get();

        // the battery goes on charging while the screen is up: 50 of 100 on AC
        app.sendStickyBroadcast(battery(50, 100, BatteryManager.BATTERY_PLUGGED_AC));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView level = screen.findViewById(R.id.csp_battery_level_tv);
        TextView remain = screen.findViewById(R.id.csp_battery_time_remain);
        // The level shows as the bare percent, 50 of 100 giving 50.
        assertEquals("50", level.getText().toString());
        // 3200 mAh * 50% = 1600 left at 950 an hour: 1 h 41 min
        assertEquals("Full in 1 h 41 min", remain.getText().toString());

        app.sendStickyBroadcast(battery(100, 100, BatteryManager.BATTERY_PLUGGED_AC));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // At 100 percent the estimate is zero, and the screen shows the full text instead of a
        // time.
        assertEquals(screen.getString(R.string.charge_full), remain.getText().toString());

        // the glow stops while the screen is left and pulses again on return
        View glow = screen.findViewById(R.id.fcs_charge_gradient_v);
        controller.pause();
        // Read right after pause; if the alpha holds through a second of idling, the animation has
        // stopped, not just slowed.
        float paused = glow.getAlpha();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(paused, glow.getAlpha(), 0f);
        controller.resume();
        // Polls in 100 ms steps until the alpha moves, since the pulse may take several frames
        // after resume.
        UpdateTest.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return glow.getAlpha() != paused;
        });

        // unplugging clears the flag, so a later unlock does not bring the screen back
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The shown flag must be cleared by the unplug, not by the screen closing.
        assertTrue(!BatteryMonitorManager.isChargeScreenShown());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // Tears the screen down in lifecycle order so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void remainingTimeFollowsPercentAndCharger() {
        // SDK 35: 3200 mAh; AC charges at 950, USB (and any other source) at 700
        assertArrayEquals(new Integer[]{1, 41}, RemainTimeCalculator.estimate(BatteryManager.BATTERY_PLUGGED_AC, 50));
        // 1600 at 700 an hour is 2.286 h, 2 h 17 min.
        assertArrayEquals(new Integer[]{2, 17}, RemainTimeCalculator.estimate(BatteryManager.BATTERY_PLUGGED_USB, 50));
        // Empty needs all 3200: 3200 / 950 is 3.368 h, 3 h 22 min.
        assertArrayEquals(new Integer[]{3, 22}, RemainTimeCalculator.estimate(BatteryManager.BATTERY_PLUGGED_AC, 0));
        // A full battery needs no time, so both parts are zero.
        assertArrayEquals(new Integer[]{0, 0}, RemainTimeCalculator.estimate(BatteryManager.BATTERY_PLUGGED_USB, 100));

        // the manager estimates from the percent of the scale, not the raw level: 90 of 200 is 45%
        Application app = RuntimeEnvironment.getApplication();
        // Scale 200 makes the raw level differ from the percent, which is what this case tests.
        app.sendStickyBroadcast(battery(90, 200, BatteryManager.BATTERY_PLUGGED_USB));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BatteryMonitorManager monitor = (BatteryMonitorManager) ServiceLocator.getService("battery_monitor_mgr");
        assertEquals(45, monitor.getPercent());
        RemainTime time = monitor.getRemainTime();
        // 3200 * 55% = 1760 at 700: 2 h 30 min
        assertEquals(2, time.getHours());
        assertEquals(30, time.getMinutes());
    }
}
