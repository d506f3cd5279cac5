package apps.arcapps.cleaner.ad;

import android.view.View;

/**
 * {@link AdCallback} for callers that take the ad as {@link AdData}; the result is handed on
 * unchanged.
 */
public interface AdLoadCallback extends AdCallback {
    void onAdResult(boolean success, AdData adData, View view);

    @Override
    default void onAdResult(boolean success, NativeAd2 nad, View view) {
        onAdResult(success, (AdData) nad, view);
    }
}
