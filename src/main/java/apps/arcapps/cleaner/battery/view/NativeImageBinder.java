/*
 * UI-thread task that puts a native ad's bitmap into the ChargeAd image view and has AdManager
 * bind the native container for the current ad type.
 */
package apps.arcapps.cleaner.battery.view;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.ad.AdManager;

final class NativeImageBinder implements Runnable {
    final ChargeAd chargeAd;

    final Bitmap bitmap;

    NativeImageBinder(ChargeAd ad, Bitmap bitmap) {
        chargeAd = ad;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (chargeAd.mAdImage != null) {
            chargeAd.mNativeAdContainer.setVisibility(View.VISIBLE);
            // The container's existing click listener is cleared before AdManager binds the
            // container.
            chargeAd.mNativeAdContainer.setOnClickListener(null);
            chargeAd.mAdImage.setImageBitmap(bitmap);
            AdManager.getInstance().bindAdView(chargeAd.mAdType, chargeAd.mNativeAdContainer);
        }
    }
}
