/*
 * Calls JunkActivity.refreshSelectedSize once, on the first layout of the view it is attached to,
 * and then never again.
 */
package apps.arcapps.cleaner.feature.junk;

import android.view.View;

/**
 * One shot: on the boost button's first layout after the results are shown, the summary is
 * refreshed, so the button text matches the selection once the button has its size.
 */
final class BoostButtonLayoutListener implements View.OnLayoutChangeListener {
    final JunkActivity activity;

    BoostButtonLayoutListener(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removal comes before the refresh, so a refresh that changes the button text and lays it
        // out again won't call this listener a second time.
        view.removeOnLayoutChangeListener(this);
        JunkActivity.refreshSelectedSize(activity);
    }
}
