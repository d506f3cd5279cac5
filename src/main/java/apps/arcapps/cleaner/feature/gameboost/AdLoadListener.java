/*
 * Receives native ad results for the game boost screen. A successful result with a view goes to
 * AdViewRunnable through AppExecutor, and opening the ad hides the footer.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.ad.AdCallback;
import apps.arcapps.cleaner.ad.NativeAdData;
import apps.arcapps.cleaner.log.Logger;

final class AdLoadListener implements AdCallback {
    final GameboostActivity activity;

    AdLoadListener(GameboostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdResult(boolean success, NativeAdData adData, View view) {
        if (success && view != null) {
            Logger.info("GameboostActivity", "load ad data success.");
            if (view != null) {
                AppExecutor.execute(new AdViewRunnable(this, view));
            }
        }
    }

    @Override
    public final void onAdOpened() {
        // INVISIBLE keeps the footer's layout space, so the rest of the screen does not reflow.
        this.activity.footerView.setVisibility(View.INVISIBLE);
    }
}
