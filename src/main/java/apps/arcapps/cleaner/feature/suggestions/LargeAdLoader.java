package apps.arcapps.cleaner.feature.suggestions;

import android.support.v4.util.ArrayMap;
import android.view.View;

import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.log.Logger;

/**
 * Loads large banner ads and keeps the loaded ones by ad type.
 */

public final class LargeAdLoader {

    /**
     * Created eagerly and shared, so every caller of getInstance sees the same loaded ads.
     */
    private static LargeAdLoader instance = new LargeAdLoader();
    /**
     * Holds at most one loaded ad per type. LargeAdLoadListener fills it once a load succeeds, and
     * releaseAd clears it.
     */
    ArrayMap<AdConfig.AdType, LargeAdData> loadedAds = new ArrayMap<>();

    public static LargeAdLoader getInstance() {
        return instance;
    }

    /**
     *  Loads the ad of the given type if that ad type is enabled.
     *  @param dialogAdType the adType to load
     */
    public void loadAd(AdConfig.AdType dialogAdType) {
        AdConfig.getInstance();
        boolean isBannerEnable = AdConfig.isAdEnabled(dialogAdType);
        Logger.info("LargeAdLoader", "reloadAd is banner ad enable: %s", isBannerEnable);
        // not enabled: nothing is loaded
        if (isBannerEnable) {
            Logger.info("LargeAdLoader", "start dialog load ad.");
            // The result arrives later through the listener, so getLoadedAd returns null for this
            // type until then.
            AdManager.getInstance().loadAd(dialogAdType, new LargeAdLoadListener(this, dialogAdType));
        }
    }


    /**
     * 释放资源
     * @param dialogAdType adType
     */
    public void releaseAd(AdConfig.AdType dialogAdType) {
        // Drops the cached entry along with the manager's ad, so getLoadedAd returns null for this
        // type afterwards.
        AdManager.getInstance().releaseAd(dialogAdType);
        loadedAds.remove(dialogAdType);
    }

    /**
     * Binds the ad of the given adType to the target view.
     * @param adType 广告类型
     */
    public void showAd(AdConfig.AdType adType, View targetView) {
        // TrigLargeViewBinder calls this only for the first native ad each binder shows.
        AdManager.getInstance().bindAdView(adType, targetView);
        String adTypeStr = adType.toString();
        // no per-type handling for the banner types
        if (AdConfig.AdType.MEMORY_BANNER.toString().equals(adTypeStr)) {
        } else if (AdConfig.AdType.JUNK_BANNER.toString().equals(adTypeStr)) {
        } else if (AdConfig.AdType.POWER_BANNER.toString().equals(adTypeStr)) {
        }

    }

    /**
     * 获取已加载的广告
     *
     * @param dialogAdType the adType
     * @return {@link LargeAdData}
     */
    public LargeAdData getLoadedAd(AdConfig.AdType dialogAdType) {
        // Null when nothing of this type has loaded yet or it has been released.
        return loadedAds.get(dialogAdType);
    }
}
