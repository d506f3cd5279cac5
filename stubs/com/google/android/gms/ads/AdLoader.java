// Stand-in for the AdMob SDK native ad loader (no real ad service): every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is served, so the loaded-ad listener is never called; the ad listener hears "no fill". */
    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(adListener);
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener adListener;
        private NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
