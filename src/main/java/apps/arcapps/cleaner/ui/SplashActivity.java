package apps.arcapps.cleaner.ui;

import android.os.Bundle;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.ui.base.BaseActivity;

/**
 * Launcher screen: shows the app's window for a moment, then hands on to the top page.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppExecutor.getMainHandler().postDelayed(new SplashToTopTask(this), 1000);
    }
}
