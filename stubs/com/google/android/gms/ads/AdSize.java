// Stand-in for the AdMob SDK class of the same name (no real ad service): no banner is shown, so no size is kept.
package com.google.android.gms.ads;

public final class AdSize {
    /** Full screen width; the height follows the screen (-1 and -2 as in AdMob). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }
}
