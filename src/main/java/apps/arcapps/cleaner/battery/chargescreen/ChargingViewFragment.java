/*
 * Charging page that shows the clock, the date, the battery level, the estimated time to full and
 * a charge-stage icon, plus an ad banner and pulsing gradients. While resumed, it registers itself
 * with the shared battery monitor as a charging listener and runs a one-second timer. Each timer
 * tick hands work to AppExecutor, and battery broadcasts call refreshStatus directly.
 * refreshStatus reads level, percent and remaining time from the monitor, redraws the clipped
 * battery image, and starts or stops the bubble and gradient animations according to the static
 * charge-screen flag. onPause undoes the registration, the timer and the animations, so every
 * resume must be matched by a pause.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.battery.model.BatteryInfo;
import apps.arcapps.cleaner.battery.model.BatteryTarget;
import apps.arcapps.cleaner.battery.model.RemainTime;
import apps.arcapps.cleaner.battery.monitor.BatteryMonitorManager;
import apps.arcapps.cleaner.battery.monitor.ServiceLocator;
import apps.arcapps.cleaner.battery.receiver.BatteryListener;
import apps.arcapps.cleaner.battery.receiver.BatteryReceiver;
import apps.arcapps.cleaner.battery.view.ChargeAd;
import com.ralnevo.update.UpdateAgent;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimerTask;

/**
 * 充电屏页面Fragment
 */
public class ChargingViewFragment extends BaseBatteryFragment implements View.OnClickListener, BatteryListener {

    /**
     * Day names read once, when the class initialises. updateDateTime indexes them by
     * Calendar.DAY_OF_WEEK minus one, so index 0 is used for Sunday.
     */
    public static String[] days = App.getContext().getResources().getStringArray(R.array.days_of_week);

    /**
     * Rebuilt on every refresh around the colour drawable chosen for the current percent.
     */
    private ClipDrawable clipDrawable;
    /**
     * Non-null only while the gradient pulse runs. refreshStatus treats null as the signal to
     * build a new one.
     */
    private AnimatorSet animatorSet;
    private BatteryMonitorManager monitor;
    /**
     * Replaced on every resume and cancelled and cleared on pause.
     */
    private RefreshTask refreshTask;
    /**
     * Registration handle given to the monitor. onPause unregisters with this same object.
     */
    private BatteryTarget target;
    private ChargingBubbleAnimator bubbleAnimator;

    private ChargeAd adView;

    TextView timeText;

    TextView dateText;

    private ImageView batteryImage;

    private TextView levelText;

    private TextView remainText;

    private TextView statusText;

    private ImageView statusIcon;

    private View gradientTop;

    private View largeLine;

    private View bottomGradient;

    /**
     * Timer task that holds the fragment only weakly, so the shared timer does not keep a
     * discarded fragment reachable. Once the fragment is gone, a tick does nothing.
     */
    static final class RefreshTask extends TimerTask {
        WeakReference<ChargingViewFragment> fragmentRef;

        RefreshTask(ChargingViewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void run() {
            final ChargingViewFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Passes this task, not the fragment, to FragmentHolderRunnable and hands it to
                // AppExecutor.post.
                AppExecutor.post(new FragmentHolderRunnable(this));
            }
        }

    }

    /**
     * Writes the current time and date into the fragment's two text views. The hour is never
     * zero-padded: in 24-hour mode 9:05 prints as "9:05". The date is year/month/day with a
     * two-digit day.
     */
    static void updateDateTime(ChargingViewFragment fragment) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (!DateFormat.is24HourFormat(UpdateAgent.getContext())) {
            String amPm = hour >= 12 ? "PM" : "AM";
            // hour % 12 is 0 at midnight and at noon, and both map to 12. Hour 0 gives 12 AM, 12
            // gives 12 PM and 15 gives 3 PM.
            int hour12 = hour % 12 == 0 ? 12 : hour % 12;
            fragment.timeText.setText(String.format(Locale.ENGLISH, "%d:%02d %s", hour12,
                    minute, amPm));
        } else {
            fragment.timeText.setText(String.format(Locale.ENGLISH, "%d:%02d", hour,
                    minute));
        }
        // A DAY_OF_WEEK of 1 reads days[0]. If the resource array has fewer entries than the
        // weekday number, the name is left off instead of indexing past the end. Calendar months
        // start at 0, hence month + 1.
        if (dayOfWeek <= days.length) {
            fragment.dateText.setText(String.format(Locale.ENGLISH, "%d/%d/%02d %s", year,
                    month + 1, day, days[dayOfWeek - 1]));
        } else {
            fragment.dateText.setText(String.format(Locale.ENGLISH, "%d/%d/%02d", year,
                    month + 1, day));
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // the pager container.
        return inflater.inflate(R.layout.fg_charging_screen, null);
    }

    /**
     * Binds the views, starts the ad load and fetches the monitor. onResume and onPause both rely
     * on monitor having been set here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        timeText = view.findViewById(R.id.csp_time_tv);
        dateText = view.findViewById(R.id.csp_date_tv);
        batteryImage = view.findViewById(R.id.csp_battery_iv);
        levelText = view.findViewById(R.id.csp_battery_level_tv);
        remainText = view.findViewById(R.id.csp_battery_time_remain);
        statusText = view.findViewById(R.id.csp_battery_status);
        statusIcon = view.findViewById(R.id.csp_battery_status_icon);

        bubbleAnimator = new ChargingBubbleAnimator(view);
        adView = view.findViewById(R.id.banner_ad);

        gradientTop = view.findViewById(R.id.fcs_charge_gradient_v);
        // This view sits inside the ad banner's layout, so it is looked up on adView rather than
        // on the page root.
        largeLine = adView.findViewById(R.id.cal_large_line_v);
        bottomGradient = view.findViewById(R.id.fcs_bottom_gradient_v);

        adView.loadAd();

        // ServiceLocator caches by name, so this is the same BatteryMonitorManager instance that
        // refreshStatus looks up.
        monitor = (BatteryMonitorManager) ServiceLocator
                .getService("battery_monitor_mgr");
    }

    /**
     * Makes a new charging target and a new timer task on each resume. scheduleAtFixedRate with
     * delay 0 and period 1000 fires at once and then every second until onPause cancels it.
     */
    @Override
    public void onResume() {
        super.onResume();
        target = new BatteryTarget(BatteryReceiver.TYPE_CHARGING, this);
        monitor.registerTarget(target);

        refreshTask = new RefreshTask(this);
        AppExecutor.getTimer()
                .scheduleAtFixedRate(refreshTask, 0, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the exact target object that onResume registered.
        monitor.unregisterTarget(target);
        bubbleAnimator.stop();
        // The next refresh after onResume builds the pulse again.
        stopAnimation();
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        // purge drops cancelled tasks from the shared timer's queue, so paused fragments do not
        // pile up there.
        AppExecutor.getTimer().purge();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is null when onViewCreated never ran.
        if (adView != null) {
            adView.releaseAd();
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Redraws the battery section. level is the raw EXTRA_LEVEL and is shown unscaled, while
     * percent is level over scale and picks the stage colour. The clip bar follows level, and the
     * bubble and pulse animations follow the static shown flag.
     */
    final void refreshStatus() {
        final BatteryMonitorManager monitor = (BatteryMonitorManager) ServiceLocator
                .getService("battery_monitor_mgr");
        int level = monitor.getLevel();

        // 电池电量
        levelText.setText(String.valueOf(level));

        // 预计剩余时间
        if (level >= 100) {
            // Full only when the raw level reaches 100. Below that, the hours and minutes are
            // filled into an HTML string resource.
            remainText.setText(R.string.charge_full);
        } else {
            // Example: on AC at percent 50 above API 22, the estimate is 3200 × 50 / 100 = 1600 at
            // 950 per hour, which gives 1 hour and 650/950 × 60 = 41 minutes.
            RemainTime remainTime = monitor.getRemainTime();
            remainText.setText(Html.fromHtml(getString(R.string.charge_remain_time_tip,
                    remainTime.getHours(), remainTime.getMinutes())));
        }

        // 剩余电量
        int percent = monitor.getPercent();
        Drawable levelDrawable = null;
        // Three stages: percent 0–20 uses red with the normal status, 21–80 yellow with
        // continuous, and 81 or more green with trickle. For example, 80 gives type 1 and 81 gives
        // type 2.
        final int levelType = percent < 21 ? 0
                : percent < 81 ? 1 : 2;
        switch (levelType) {
            case 0:
                statusText.setText(R.string.charge_status_normal);
                statusIcon.setImageResource(R.drawable.charge_normal);
                levelDrawable = UpdateAgent.getContext().getResources().getDrawable(R.drawable.csp_level_red_bg);
                break;
            case 1:
                statusText.setText(R.string.charge_status_continuous);
                statusIcon.setImageResource(R.drawable.charge_lianxu);
                levelDrawable = UpdateAgent.getContext().getResources().getDrawable(R.drawable.csp_level_yellow_bg);
                break;
            case 2:
                statusText.setText(R.string.charge_status_trickle);
                statusIcon.setImageResource(R.drawable.charge_juanliu);
                levelDrawable = UpdateAgent.getContext().getResources().getDrawable(R.drawable.csp_level_green_bg);
                break;
        }
        // Clips horizontally from the left. ClipDrawable levels run from 0 to 10000, so level *
        // 100 maps 0–100 onto that range; level 45 shows 4500 of 10000, under half the bar.
        clipDrawable = new ClipDrawable(levelDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        batteryImage.setImageDrawable(clipDrawable);
        batteryImage.getDrawable().setLevel(level * 100);

        // 气泡动画
        bubbleAnimator.updateBatteryLevel(level);

        // The flag is read on every refresh, so the bubble animator's start is called again on
        // each tick while the screen counts as shown.
        if (BatteryMonitorManager.isChargeScreenShown()) {
            bubbleAnimator.start();

            // The pulse is built only once and keeps running until the flag clears or the
            // fragment pauses and stopAnimation drops it.
            if (animatorSet == null) {
                stopAnimation();
                // One holder is shared by all three animators. Alpha goes from 0.6 to 0 over 2000
                // ms, then reverses and repeats forever, so each view fades out and back in on a
                // 4-second cycle.
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.6f, 0.0f);

                ObjectAnimator gradientTopAnimator = ObjectAnimator.ofPropertyValuesHolder(gradientTop, alpha);
                gradientTopAnimator.setDuration(2000);
                gradientTopAnimator.setRepeatMode(ValueAnimator.REVERSE);
                gradientTopAnimator.setRepeatCount(ValueAnimator.INFINITE);
                gradientTopAnimator.setInterpolator(new LinearInterpolator());

                ObjectAnimator largeLineAnimator = ObjectAnimator.ofPropertyValuesHolder(largeLine, alpha);
                largeLineAnimator.setDuration(2000);
                largeLineAnimator.setRepeatMode(ValueAnimator.REVERSE);
                largeLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
                largeLineAnimator.setInterpolator(new LinearInterpolator());

                ObjectAnimator bottomGradientAnimator = ObjectAnimator.ofPropertyValuesHolder(bottomGradient, alpha);
                bottomGradientAnimator.setDuration(2000);
                bottomGradientAnimator.setRepeatMode(ValueAnimator.REVERSE);
                bottomGradientAnimator.setRepeatCount(ValueAnimator.INFINITE);
                bottomGradientAnimator.setInterpolator(new LinearInterpolator());

                // playTogether starts the three fades in step, so the gradients pulse in sync.
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(gradientTopAnimator, largeLineAnimator, bottomGradientAnimator);
                animatorSet.start();
            }
        } else {
            bubbleAnimator.stop();
            stopAnimation();
        }
    }

    /**
     * end() jumps the animators to their final values. Clearing the field lets the next
     * refreshStatus build a fresh set.
     */
    private void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet = null;
        }
    }

    /**
     * Battery broadcasts arrive here. Any Throwable from refreshStatus is swallowed, so a failed
     * redraw never reaches the caller.
     */
    @Override
    public void onBatteryChanged(BatteryInfo info) {
        try {
            refreshStatus();
        } catch (Throwable e) {
        }
    }

    @Override
    public void onBatteryLow(BatteryInfo info) {

    }

    @Override
    public void onBatteryOkay(BatteryInfo info) {

    }

}
