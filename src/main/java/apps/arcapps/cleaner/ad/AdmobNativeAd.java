/*
 * Loads AdMob native ads for one placement, taking unit ids from a static per-type map. It starts
 * at most one AdLoader request at a time. Two listener objects receive the results, and they clear
 * the loading flag and store the ad. Release drops the callback and destroys the ad held in the
 * slot.
 */
package apps.arcapps.cleaner.ad;

import apps.arcapps.cleaner.App;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;

public final class AdmobNativeAd extends AdSlot {

    /**
     * Types missing from this map, such as GAME_APP, resolve to a null unit id.
     */
    private static HashMap<AdConfig.AdType, String> adUnitIds = new HashMap<AdConfig.AdType, String>();
    static {
        adUnitIds.put(AdConfig.AdType.CHARGE_BANNER, "<ADMOB_CHARGE_BANNER_UNIT_ID>");
        adUnitIds.put(AdConfig.AdType.HOME_DIALOG, "<ADMOB_HOME_DIALOG_UNIT_ID>");
        adUnitIds.put(AdConfig.AdType.GAME_BANNER, "<ADMOB_GAME_BANNER_UNIT_ID>");
        adUnitIds.put(AdConfig.AdType.MEMORY_BANNER, "<ADMOB_MEMORY_BANNER_UNIT_ID>");
        adUnitIds.put(AdConfig.AdType.JUNK_BANNER, "<ADMOB_JUNK_BANNER_UNIT_ID>");
        adUnitIds.put(AdConfig.AdType.POWER_BANNER, "<ADMOB_POWER_BANNER_UNIT_ID>");
    }
    @Override
    protected final Object resolveAdUnitId(AdConfig.AdType adType) {
        return adUnitIds.get(adType);
    }

    UnifiedNativeAd nativeAd;
    /**
     * Set when a request starts and cleared by both listeners; while it is true, further loads
     * only replace the callback, so the latest callback gets the pending result.
     */
    boolean loading;

    public AdmobNativeAd(AdConfig.AdType adType) {
        super(adType);
    }

    @Override
    protected final void requestAd() {
        if (adType == AdConfig.AdType.GAME_APP) {
            return;
        }
        if (!loading) {
            loading = true;

            AdLoader.Builder builder = new AdLoader.Builder(App.getContext(), (String)adUnitId);

            builder.forUnifiedNativeAd(new AdmobNativeLoadedListener(this));
            builder.withAdListener(new AdmobNativeListener(this));
            // The AdChoices badge is placed in the top-left corner of the ad view.
            NativeAdOptions options = new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT).build();
            builder.withNativeAdOptions(options);

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


    @Override
    public final void release() {
        // The callback is cleared first, so a load that finishes afterwards is neither stored nor
        // shown.
        super.release();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = null;
    }
}
