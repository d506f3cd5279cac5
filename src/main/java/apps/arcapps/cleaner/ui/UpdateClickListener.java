/*
 * Calls UpdateAgent.checkUpdate2 when the drawer's Update item is clicked; unlike the other drawer
 * listeners, it leaves the drawer open.
 */
package apps.arcapps.cleaner.ui;

import android.view.View;

import com.ralnevo.update.UpdateAgent;

/**
 * NavigationDrawer Update item click listener
 */
final class UpdateClickListener implements View.OnClickListener {
	final TopActivity activity;

    UpdateClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
		UpdateAgent.checkUpdate2();
    }
}
