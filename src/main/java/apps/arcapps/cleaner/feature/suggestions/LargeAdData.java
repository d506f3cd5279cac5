package apps.arcapps.cleaner.feature.suggestions;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.NativeAdData;

/**
 * The loaded Large banner ad related data.
 */

public final class LargeAdData {

    /**
     * The ad type for the large banner ad.
     */
    public AdConfig.AdType adType;
    public NativeAdData nativeAd;
    public Bitmap bannerBitmap;
    public View adView;

    /**
     * Any field may be null. TrigLargeViewBinder shows adView when it is set and otherwise the
     * native fields. bannerBitmap is read only on the native path.
     */
    public LargeAdData(AdConfig.AdType adType, NativeAdData nativeAd, Bitmap bannerBitmap, View adView) {
        this.nativeAd = nativeAd;
        this.bannerBitmap = bannerBitmap;
        this.adType = adType;
        this.adView = adView;
    }
}
