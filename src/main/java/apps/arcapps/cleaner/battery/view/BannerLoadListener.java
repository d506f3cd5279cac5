/*
 * Image-loader callback for a ChargeAd banner: when loading completes, the superclass hook runs
 * first and the loaded bitmap is then passed to showImageBannerUiThread for display.
 */
package apps.arcapps.cleaner.battery.view;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

final class BannerLoadListener extends SimpleImageLoadingListener {
    final ChargeAd chargeAd;

    BannerLoadListener(ChargeAd ad) {
        chargeAd = ad;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        chargeAd.showImageBannerUiThread(loadedImage);
    }
}
