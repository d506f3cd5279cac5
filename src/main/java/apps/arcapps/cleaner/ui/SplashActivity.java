/*
 * Launcher activity that posts one hand-over task to the main handler a second after creation and
 * removes it in onDestroy, so the task only runs while this instance is still alive.
 */
package apps.arcapps.cleaner.ui;

import android.os.Bundle;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.ui.base.BaseActivity;

/**
 * Launcher screen: shows the app's window for a moment, then hands on to the top page.
 */
public class SplashActivity extends BaseActivity {

    private final SplashToTopTask splashToTopTask = new SplashToTopTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppExecutor.getMainHandler().postDelayed(splashToTopTask, 1000);
    }

    @Override
    protected void onDestroy() {
        // A recreated splash hands over from its new instance only.
        AppExecutor.getMainHandler().removeCallbacks(splashToTopTask);
        super.onDestroy();
    }
}
