/*
 * Opens the settings screen when its navigation drawer item is clicked, then posts a
 * CloseDrawerTask on the main handler so that the drawer of the same TopActivity closes 200 ms
 * later.
 */
package apps.arcapps.cleaner.ui;

import android.view.View;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.feature.settings.SettingsActivity;

/**
 * NavigationDrawer Settings item click listener
 */

final class SettingsClickListener implements View.OnClickListener {
	final TopActivity activity;

    SettingsClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.start(activity);
        AppExecutor.getMainHandler().postDelayed(new CloseDrawerTask(activity), 200);
    }
}
