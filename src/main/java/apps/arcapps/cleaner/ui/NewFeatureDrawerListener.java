/*
 * Clears the pending new-feature hint the first time the drawer opens. TopActivity's onCreate sets
 * newFeatureShown from the "navigation_drawer_new_feature" preference, and this listener acts only
 * on the opened event, leaving the other callbacks empty.
 */
package apps.arcapps.cleaner.ui;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

/**
 * NavigationDrawer State listener
 */
final class NewFeatureDrawerListener implements DrawerLayout.DrawerListener {
	final TopActivity activity;

    NewFeatureDrawerListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

	@Override
	public final void onDrawerOpened(View drawerView) {
        if (activity.newFeatureShown) {
            // Writing 0 makes onCreate start with newFeatureShown false on later launches, so the
            // hint appears only until the drawer is opened once.
            GlobalPreferences.INSTANCE.putInt("navigation_drawer_new_feature", 0);
            activity.newFeatureShown = false;
            // Swaps in the plain drawer icon, replacing the red-dot one that onCreate sets while
            // UpdateAgent reports an update in progress.
            activity.toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, R.drawable.icon_header_drawer));
			activity.toolbar.invalidate();
        }
	}

    @Override
	public final void onDrawerClosed(View drawerView) {
    }

    @Override
	public final void onDrawerStateChanged(int newState) {
    }
}
