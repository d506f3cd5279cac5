/*
 * Ad callback for ChargeAd: a successful load posts an AdmobContainerUpdater to the UI thread with
 * the returned view, and a failure is only logged.
 */
package apps.arcapps.cleaner.battery.view;

import android.view.View;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.ad.AdCallback;
import apps.arcapps.cleaner.ad.NativeAdData;
import apps.arcapps.cleaner.log.Logger;

final class ChargeAdListener implements AdCallback {
    final ChargeAd chargeAd;

    ChargeAdListener(ChargeAd ad) {
        chargeAd = ad;
    }

    @Override
    public final void onAdResult(boolean success, NativeAdData nativeAd, View ad) {
        if (success && ad instanceof View) {
            if (ad != null) {
                AppExecutor.runOnUiThread(new AdmobContainerUpdater(this, ad));
            }
        } else {
            Logger.debug("ChargeAd", "ad laod fial");
        }

    }

    @Override
    public final void onAdOpened() {
        // Once the ad has been opened, the slot switches to the default ad and starts loading the
        // next ad to refill it.
        if (chargeAd.mNativeAdContainer != null) { //ChargeAd may already be destroyed
            chargeAd.displayDefaultAd(false);
            chargeAd.loadAd();
        }
    }
}
