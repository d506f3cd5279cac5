/*
 * Opens the app manager screen when its navigation drawer item is clicked. It then posts a
 * CloseDrawerTask on the main thread, so the drawer of the same TopActivity closes 200 ms
 * afterwards.
 */
package apps.arcapps.cleaner.ui;

import android.view.View;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.feature.appmanager.AppManagerActivity;

/**
 * NavigationDrawer App item click listener
 */
final class AppManagerClickListener implements View.OnClickListener {
	final TopActivity activity;

    AppManagerClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppManagerActivity.start(activity);
        AppExecutor.getMainHandler().postDelayed(new CloseDrawerTask(activity), 200);
    }
}
