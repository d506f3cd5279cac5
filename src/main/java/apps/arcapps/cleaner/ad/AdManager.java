/*
 * Hands out one shared manager that keeps a single ad slot per ad type. The first load of a type
 * creates an AdMob native slot, and later loads reuse it. Requests for GAME_APP are dropped before
 * any slot exists. Releasing a type passes the call on to its slot when one has been created.
 */
package apps.arcapps.cleaner.ad;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.imageloader.DisplayOptions;

import java.util.HashMap;

public final class AdManager {

    private static AdManager instance;
    private HashMap<AdConfig.AdType, AdSlot> slots = new HashMap<>();

    private boolean initialized = false;

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public final void loadAd(AdConfig.AdType adType, AdCallback callback) {
        if (adType == AdConfig.AdType.GAME_APP) {
            return;
        }
        // Reusing the slot keeps its pending-request flag, so a second load while one is in flight
        // only swaps in the new callback.
        AdSlot slot = slots.get(adType);
        if (slot == null) {
            slot = new AdmobNativeAd(adType);
            slots.put(adType, slot);
        }
        slot.load(callback);
    }

    public final void bindAdView(AdConfig.AdType adType, View adView) {
        slots.get(adType);
    }

    public final void releaseAd(AdConfig.AdType adType) {
        // A type that was never loaded has no slot, so this does nothing.
        AdSlot slot = slots.get(adType);
        if (slot != null) {
            slot.release();
        }
    }

    public final synchronized void reset() {
    }


    /**
     * Bitmaps are cached in memory and on disk and decoded as RGB_565, at two bytes per pixel.
     */
    private final DisplayOptions imageOptions = new DisplayOptions.ImageOptionsBuilder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
