package apps.arcapps.cleaner.ad;

import android.view.View;

public interface AdCallback {
    /**
     * On success from AdMob, nativeAd is null and the view carries the ad. On failure, both are null.
     */
    public void onAdResult(boolean success, NativeAdData nativeAd, View adView);
    void onAdOpened();
}
