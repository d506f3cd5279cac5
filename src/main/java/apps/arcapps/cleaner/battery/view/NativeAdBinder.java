/*
 * UI-thread task that writes a native ad's title, description and action text into the ChargeAd
 * views and shows the native container in place of the AdMob one.
 */
package apps.arcapps.cleaner.battery.view;

import android.view.View;

import apps.arcapps.cleaner.ad.NativeAdData;

final class NativeAdBinder implements Runnable {
    final ChargeAd chargeAd;

    final NativeAdData adData;

    NativeAdBinder(ChargeAd ad, NativeAdData nativeAd) {
        chargeAd = ad;
        adData = nativeAd;
    }

    @Override
    public final void run() {
        // A null mAdTitle skips the whole update, and the other views are not checked on their
        // own.
        if (chargeAd.mAdTitle != null) {
            chargeAd.mAdDes.setVisibility(View.VISIBLE);
            chargeAd.mAdTitle.setText(adData.getTitle());
            chargeAd.mAdDes.setText(adData.getDescription());
            chargeAd.mAdAction.setText(adData.getActionText());
            chargeAd.mAdmobContainer.setVisibility(View.GONE);
            chargeAd.mNativeAdContainer.setVisibility(View.VISIBLE);
        }
    }
}
