/*
 * Delayed task that puts the charge screen into sticky immersive mode. It hides the status and
 * navigation bars and lays the content out beneath them; a swipe shows the bars briefly before
 * they hide again.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.view.View;

final class UiHideRunnable implements Runnable {

    final ChargeScreenActivity activity;

    UiHideRunnable(ChargeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
