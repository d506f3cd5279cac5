/*
 * Puts a loaded ad view into the activity's ad container and switches which containers are
 * visible.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;

final class AdViewRunnable implements Runnable {
    final AdLoadListener parent;
    final View view;

    AdViewRunnable(AdLoadListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            this.parent.activity.footerView.setVisibility(View.VISIBLE);
            // Clearing first leaves only the new ad view in the container. Any throwable, such as
            // from adding a view that already has a parent, is swallowed.
            this.parent.activity.adContainer.removeAllViews();
            this.parent.activity.adContainer.addView(this.view);
            this.parent.activity.adContainer.setVisibility(View.VISIBLE);
            this.parent.activity.nativeAdContainer.setVisibility(View.INVISIBLE);
        } catch (Throwable th) {
        }
    }
}
