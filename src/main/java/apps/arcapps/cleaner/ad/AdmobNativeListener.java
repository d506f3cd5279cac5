/*
 * Relays AdMob lifecycle events for one slot: a failure clears its loading flag and reports an
 * empty result, and an open is forwarded, each only while a callback is attached.
 */
package apps.arcapps.cleaner.ad;

import apps.arcapps.cleaner.log.Logger;

import com.google.android.gms.ads.AdListener;

final class AdmobNativeListener extends AdListener {
    final AdmobNativeAd owner;
    AdmobNativeListener(AdmobNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Clearing the flag lets the next load start a fresh request.
        owner.loading = false;
        if (owner.listener != null) {
            AdManager.getInstance();
            // Both ad and view are null on failure, matching the AdCallback contract.
            owner.listener.onAdResult(false, null, null);
        }
        Logger.log("AdmobNativeAd", "failed: " + errorCode);
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        if (owner.listener != null) {
            owner.listener.onAdOpened();
        }
    }
}
