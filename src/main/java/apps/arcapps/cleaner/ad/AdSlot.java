/*
 * Base for one ad placement: its type and unit id are fixed at construction, and each load stores
 * the callback before the subclass requests an ad.
 */
package apps.arcapps.cleaner.ad;

public abstract class AdSlot {

    protected AdConfig.AdType adType;
    protected Object adUnitId;
    protected AdCallback listener;

    protected AdSlot(AdConfig.AdType adType) {
        this.adType = adType;
        // This runs inside the constructor, before subclass instance fields are set, so
        // implementations can rely only on static state.
        this.adUnitId = resolveAdUnitId(adType);
    }

    protected abstract Object resolveAdUnitId(AdConfig.AdType adType);

    protected final void load(AdCallback listener) {
        this.listener = listener;
        requestAd();
    }

    protected abstract void requestAd();

    public void release() {
        listener = null;
    }
}
