/*
 * Keeps one interstitial ad per process and listens to its events itself. tryShow and preload
 * decide whether to start a fresh load or show the loaded ad. They work from the loading flag, the
 * last load time and the last show time. The load callbacks clear the flag, and a successful load
 * stamps the time used to judge freshness.
 */
package apps.arcapps.cleaner.ad;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdManager extends AdListener {

    private static InterstitialAdManager instance;
    public static synchronized InterstitialAdManager getInstance(Application application) {
        if (instance == null) {
            instance = new InterstitialAdManager(application);
        }
        return instance;
    }

    private InterstitialAd interstitialAd;
    private boolean adShown;
    private boolean loading = false;
    private long lastShowTime;
    private long lastLoadTime;

    private Application application;

    private InterstitialAdManager(Application application) {
        this.application = application;
    }



    private void createAd() {
        // Each call builds a new InterstitialAd and drops the previous one, including any ad
        // already loaded into it.
        interstitialAd = new InterstitialAd(application);
        interstitialAd.setAdUnitId("<ADMOB_INTERSTITIAL_UNIT_ID>");
        interstitialAd.setAdListener(this);

        adShown = false;
    }

    // Shows at most once per minute; a loaded ad older than 40 minutes is reloaded instead.
    public final boolean tryShow() {
        boolean shown = false;
        if (!loading) {
            long now = System.currentTimeMillis();
            // lastShowTime starts at 0, so the first call passes; after a show at t=100000 ms, a
            // call at t=159000 gives 59000 and does nothing.
            long duration = now - lastShowTime;
            if (duration >= 60000) {
                // lastLoadTime starts at 0, so the first call always loads; 40*60*1000 is
                // 2,400,000 ms, so an ad loaded 41 minutes ago is replaced, not shown.
                if (now - lastLoadTime > 40 * 60 * 1000 || !(isAdReady())) {
                    createAd();
                    loadAdRequest();
                } else {
                    // The result is true only on the path that shows an ad; starting a load
                    // returns false.
                    shown = true;
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    lastShowTime = now;
                    // An unloaded ad replaces the one just shown, so the next eligible tryShow
                    // starts a load.
                    createAd();
                }
            }
        }
        return shown;
    }

    /**
     * Applies the same freshness rule as tryShow, without the one-minute gap and without showing.
     */
    public final void preload() {
        if (!loading) {
            if (System.currentTimeMillis() - lastLoadTime > 40 * 60 * 1000) {
                createAd();
                loadAdRequest();
            } else if (!(isAdReady())) {
                createAd();
                loadAdRequest();
            }
        }
    }

    private boolean isAdReady() {
        return (interstitialAd != null && interstitialAd.isLoaded());
    }

    private void loadAdRequest() {
        try {
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // The flag is set only if loadAd returns normally; on a throw a fresh ad is created,
            // loading stays false and the next call retries.
            loading = true;
        } catch (Throwable e) {
            createAd();
        }
    }

    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // lastLoadTime is left unchanged, so the next tryShow or preload starts another load.
        loading = false;
    }

    @Override
    public final void onAdLeftApplication() {

    }

    @Override
    public final void onAdOpened() {

    }

    @Override
    public final void onAdLoaded() {
        loading = false;
        // This time starts the 40-minute window after which a loaded ad is treated as stale.
        lastLoadTime = System.currentTimeMillis();
    }

    @Override
    public final void onAdClicked() {
    }

}
