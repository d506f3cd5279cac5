/*
 * Starts AppNotificationActivity through an explicit Intent when its drawer item is clicked. It
 * then posts a CloseDrawerTask on the main handler, which closes the drawer of the same
 * TopActivity 200 ms later.
 */
package apps.arcapps.cleaner.ui;

import android.content.Intent;
import android.view.View;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.feature.mutenotification.AppNotificationActivity;

/**
 * NavigationDrawer Noti item click listener
 */
final class NotificationsClickListener implements View.OnClickListener {
	final TopActivity activity;

    NotificationsClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, AppNotificationActivity.class));
        AppExecutor.getMainHandler().postDelayed(new CloseDrawerTask(activity), 200);
    }
}
