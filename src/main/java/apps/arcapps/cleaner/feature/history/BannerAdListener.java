/*
 * Puts a banner ad into the history screen's container once it has loaded, so the container stays
 * hidden until an ad is available.
 */
package apps.arcapps.cleaner.feature.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class BannerAdListener extends AdListener {

    final HistoryActivity activity;
    final AdView adView;

    BannerAdListener(HistoryActivity activity, AdView adView) {
        super();
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        try {
            activity.bannerAdContainer.setVisibility(View.VISIBLE);
            // Emptying the container first removes this view if an earlier load added it, since
            // adding a view that already has a parent throws.
            activity.bannerAdContainer.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.bannerAdContainer.addView(adView, lp);
        } catch (Throwable th) {
            // Failures while attaching the banner are ignored
        }

        // This sits after the try block, so the banner is made visible even when attaching it
        // failed.
        adView.setVisibility(View.VISIBLE);
    }
}
