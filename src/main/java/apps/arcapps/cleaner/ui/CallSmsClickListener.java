/*
 * Click handler for the drawer's Call & SMS entry: it starts CallSmsActivity right away, then
 * closes the drawer through a CloseDrawerTask posted on the app's main handler.
 */
package apps.arcapps.cleaner.ui;

import android.content.Intent;
import android.view.View;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.feature.callsms.CallSmsActivity;

/**
 * NavigationDrawer Call & SMS item click listener
 */
final class CallSmsClickListener implements View.OnClickListener {
	final TopActivity activity;

    CallSmsClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity start comes first, so the drawer closes only after the new screen has been
        // requested.
        activity.startActivity(new Intent(activity, CallSmsActivity.class));
        // The drawer closes 200 ms later on the main handler.
        AppExecutor.getMainHandler().postDelayed(new CloseDrawerTask(activity), 200);
    }
}
