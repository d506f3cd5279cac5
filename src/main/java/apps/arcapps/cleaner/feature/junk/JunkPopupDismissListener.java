package apps.arcapps.cleaner.feature.junk;

import apps.arcapps.cleaner.feature.popup.PermissionDialogs;

/**
 * Dismiss activity callback.
 */
final class JunkPopupDismissListener implements PermissionDialogs.DismissCallback {
    final JunkActivity activity;

    /**
     * Instantiates a new Junk popup dismiss listener.
     *
     * @param activity the activity
     */
    JunkPopupDismissListener(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // Any action on the permission dialog closes the junk screen.
        activity.finish();
    }
}
