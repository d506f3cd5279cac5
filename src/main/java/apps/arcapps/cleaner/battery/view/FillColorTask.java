/*
 * Timer task that calls fillColor on its BatterySlideView from the Timer's background thread.
 */
package apps.arcapps.cleaner.battery.view;

import java.util.TimerTask;

final class FillColorTask extends TimerTask {
    final BatterySlideView slideView;

    FillColorTask(BatterySlideView view) {
        slideView = view;
    }

    @Override
    public final void run() {
        slideView.fillColor();
    }
}
