/*
 * Receives the result of one large banner request and, on success with a ready ad view, stores
 * that view in the owning loader's loadedAds map under the requested type, where getLoadedAd later
 * finds it. onAdOpened only logs.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.view.View;

import apps.arcapps.cleaner.ad.AdCallback;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.NativeAdData;
import apps.arcapps.cleaner.log.Logger;

/**
 * The ad listener for Large banner ad loader.
 *
 */

final class LargeAdLoadListener implements AdCallback {
    final LargeAdLoader owner;
    /**
     * The type this listener was created for, which the callback itself does not report.
     */
    final AdConfig.AdType adType;

    LargeAdLoadListener(LargeAdLoader owner, AdConfig.AdType adType) {
        this.owner = owner;
        this.adType = adType;
    }

    @Override
    public void onAdResult(boolean success, NativeAdData adData, View admobView) {
        Logger.info("LargeAdLoader", "onAdLoaded dialog, success: %s, adData: %s", success, null);
        if (success) {
            // Success without a view stores nothing, so getLoadedAd keeps returning the earlier
            // entry for this type, or null.
            if (admobView != null) {
                // Only the view is set, so TrigLargeViewBinder takes its adView branch for this
                // entry.
                owner.loadedAds.put(adType, new LargeAdData(adType, null, null, admobView));
            }
        }
    }

    @Override
    public void onAdOpened() {
        Logger.info("LargeAdLoader", "loadDialogAd onAdClicked...");
        String adType = this.adType.toString();
        // no per-type handling for the banner types
        if (AdConfig.AdType.MEMORY_BANNER.toString().equals(adType)) {
        } else if (AdConfig.AdType.JUNK_BANNER.toString().equals(adType)) {
        } else if (AdConfig.AdType.POWER_BANNER.toString().equals(adType)) {
        }
    }
}
