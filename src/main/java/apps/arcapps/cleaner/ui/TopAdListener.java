/*
 * Receives AdManager's result for the home dialog ad. A successful load that has a view is handed
 * to AdShowTask on the UI thread; when the ad is opened, the activity's ad dialog is hidden.
 */
package apps.arcapps.cleaner.ui;

import android.view.View;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.ad.AdCallback;
import apps.arcapps.cleaner.ad.NativeAdData;

/**
 * Home Dialog Ad Listener
 */
final class TopAdListener implements AdCallback {
	final TopActivity activity;

    TopAdListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdResult(boolean success, NativeAdData ad, View adView) {
        if (success && adView != null) {
            // The UI thread is needed here because AdShowTask inflates and changes the activity's
            // views.
            AppExecutor.runOnUiThread(new AdShowTask(this, adView));
        }
	}

	@Override
	public final void onAdOpened() {
        if (activity.adView != null) {
            activity.adView.setVisibility(View.GONE);
        }
    }
}
