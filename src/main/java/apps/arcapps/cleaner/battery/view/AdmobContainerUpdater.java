/*
 * Runs on the UI thread to put a loaded AdMob view into the charge ad's AdMob container and show
 * it in place of the native ad container.
 */
package apps.arcapps.cleaner.battery.view;

import android.view.View;

final class AdmobContainerUpdater implements Runnable {
    final ChargeAdListener listener;

    final View adView;

    AdmobContainerUpdater(ChargeAdListener listener, View adView) {
        this.listener = listener;
        this.adView = adView;
    }

    @Override
    public final void run() {
        // Any failure is swallowed, such as addView throwing because adView already has a parent,
        // and the remaining steps are then skipped.
        try {
            listener.chargeAd.mAdmobContainer.removeAllViews();
            listener.chargeAd.mAdmobContainer.addView(adView);
            listener.chargeAd.mAdmobContainer.setVisibility(View.VISIBLE);
            listener.chargeAd.mNativeAdContainer.setVisibility(View.INVISIBLE); //use invisible to keep layout size
        } catch (Throwable e) {
            //ignore
        }
    }
}
