// Stand-in for the AdMob SDK interstitial (no real ad service): every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** The stand-in serves no ad, so the unit is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads without a unit set, where AdMob's InterstitialAd throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(adListener);
    }

    /** No load ever fills, so no interstitial is ever ready. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
