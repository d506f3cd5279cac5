// Stand-in for the AdMob SDK class of the same name (no real ad service): no ad is shown, so no option is kept.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;

    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
