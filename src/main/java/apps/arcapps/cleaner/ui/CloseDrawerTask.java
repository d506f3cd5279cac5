/*
 * Closes every open drawer of the TopActivity's DrawerLayout; click listeners post it with a 200
 * ms delay on the main handler.
 */
package apps.arcapps.cleaner.ui;

/**
 * UI:Close Drawer Task
 */
final class CloseDrawerTask implements Runnable {
	final TopActivity activity;

    CloseDrawerTask(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.drawerLayout.closeDrawers();
    }
}
