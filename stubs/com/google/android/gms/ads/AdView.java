// Stand-in for the AdMob SDK banner view (no real ad service): every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** The stand-in serves no ad, so the size and unit are not kept. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads without a size or unit set, where AdMob's AdView throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(adListener);
    }
}
