// Stand-in for the AdMob SDK class of the same name (no real ad service).
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;

    private final int adChoicesPlacement;

    private NativeAdOptions(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    public static final class Builder {
        private int adChoicesPlacement = 1;

        public Builder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(adChoicesPlacement);
        }
    }
}
