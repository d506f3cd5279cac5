// Stand-in for the AdMob SDK class of the same name (no real ad service).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    /** The error code AdMob reports when it has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Every load of this stand-in ends in "no fill", reported later on the main thread as AdMob does. */
    static void answerNoFill(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
