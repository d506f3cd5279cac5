/*
 * Opens the About screen when its navigation drawer item is clicked, then posts a CloseDrawerTask
 * to the main thread so that the drawer of the same TopActivity shuts 200 ms later.
 */
package apps.arcapps.cleaner.ui;

import android.view.View;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.feature.more.AboutActivity;

/**
 * NavigationDrawer About item click listener
 */

final class AboutClickListener implements View.OnClickListener {
	final TopActivity activity;

    AboutClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.start(activity);
        AppExecutor.getMainHandler().postDelayed(new CloseDrawerTask(activity), 200);
    }
}
