/*
 * Turns a freshly loaded native ad into a view for its slot. It first clears the slot's loading
 * flag. If a callback is still attached, it swaps the new ad in for the held one and inflates the
 * layout for the slot's type. It then registers the asset views with the ad view, fills in the
 * text and binds the ad. Finally it reports success with the finished view.
 */
package apps.arcapps.cleaner.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.log.Logger;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

final class AdmobNativeLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdmobNativeAd owner;
    AdmobNativeLoadedListener(AdmobNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // This is cleared before the callback check, so a released slot can still start a new
        // request later.
        owner.loading = false;
        // With no callback, as after release, the ad is not kept and no view is built.
        if (owner.listener != null) {
            // release() destroys only the ad held here, so the one held before is destroyed now.
            if (owner.nativeAd != null) {
                owner.nativeAd.destroy();
            }
            owner.nativeAd = unifiedNativeAd;
            switch (owner.adType) {
                case CHARGE_BANNER: {
                    // Inflated without a parent; the receiving callback decides where the view is
                    // attached.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(App.getContext()).inflate(R.layout.admob_charge_view, null);
                    MediaView mediaView = adView.findViewById(R.id.admob_charge_media);
                    TextView headlineView = adView.findViewById(R.id.admob_charge_headline);
                    TextView bodyView = adView.findViewById(R.id.admob_charge_des);
                    TextView callToActionView = adView.findViewById(R.id.admob_charge_action);
                    // Registering these views tells the SDK which widgets show the headline, body
                    // and call-to-action assets.
                    adView.setHeadlineView(headlineView);
                    adView.setBodyView(bodyView);
                    adView.setCallToActionView(callToActionView);

                    adView.setMediaView(mediaView);

                    headlineView.setText(unifiedNativeAd.getHeadline());
                    bodyView.setText(unifiedNativeAd.getBody());
                    callToActionView.setText(unifiedNativeAd.getCallToAction());
                    // The ad is bound only after all asset views are registered, because the SDK
                    // links the registered views when the ad is set.
                    adView.setNativeAd(unifiedNativeAd);
                    // On success the ad itself is passed as null and only the built view is
                    // delivered.
                    owner.listener.onAdResult(true, null, adView);
                }
                break;
                case HOME_DIALOG: {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(App.getContext()).inflate(R.layout.admob_dialog_view, null);
                    ImageView iconView = adView.findViewById(R.id.admob_dialog_icon_iv);
                    MediaView mediaView = adView.findViewById(R.id.admob_dialog_media);
                    TextView headlineView = adView.findViewById(R.id.admob_dialog_title_tv);
                    TextView bodyView = adView.findViewById(R.id.admob_dialog_desc);
                    TextView callToActionView = adView.findViewById(R.id.admob_dialog_install_btn);
                    adView.setHeadlineView(headlineView);
                    adView.setBodyView(bodyView);
                    adView.setCallToActionView(callToActionView);

                    adView.setMediaView(mediaView);

                    // The icon asset can be absent; the icon view is registered and filled only
                    // when a drawable exists, and otherwise it keeps whatever the layout gives it.
                    NativeAd.Image icon = unifiedNativeAd.getIcon();
                    if (icon != null && icon.getDrawable() != null) {
                        adView.setIconView(iconView);
                        iconView.setImageDrawable(icon.getDrawable());
                    }

                    headlineView.setText(unifiedNativeAd.getHeadline());
                    bodyView.setText(unifiedNativeAd.getBody());
                    callToActionView.setText(unifiedNativeAd.getCallToAction());
                    adView.setNativeAd(unifiedNativeAd);
                    owner.listener.onAdResult(true, null, adView);
                }
                    break;
                case GAME_BANNER: {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(App.getContext()).inflate(R.layout.admob_game_view, null);
                    MediaView mediaView = adView.findViewById(R.id.admob_game_banner_iv);
                    TextView headlineView = adView.findViewById(R.id.admob_game_title_tv);
                    View adContainer = adView.findViewById(R.id.admob_game_ad_container);

                    adView.setHeadlineView(headlineView);
                    // The whole container is registered as the call-to-action, so a tap anywhere
                    // in it counts as the action; this layout shows no body text.
                    adView.setCallToActionView(adContainer);

                    adView.setMediaView(mediaView);

                    headlineView.setText(unifiedNativeAd.getHeadline());
                    adView.setNativeAd(unifiedNativeAd);
                    owner.listener.onAdResult(true, null, adView);
                }
                break;
                // The three cleaning result types share one layout and the same binding steps.
                case MEMORY_BANNER:
                case JUNK_BANNER:
                case POWER_BANNER: {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(App.getContext()).inflate(R.layout.admob_clean_view, null);
                    MediaView mediaView = adView.findViewById(R.id.admob_clean_banner_iv);
                    TextView headlineView = adView.findViewById(R.id.admob_clean_title_tv);
                    TextView bodyView = adView.findViewById(R.id.admob_clean_smummary_tv);
                    TextView callToActionView = adView.findViewById(R.id.admob_clean_action);
                    adView.setHeadlineView(headlineView);
                    adView.setBodyView(bodyView);
                    adView.setCallToActionView(callToActionView);

                    adView.setMediaView(mediaView);

                    headlineView.setText(unifiedNativeAd.getHeadline());
                    bodyView.setText(unifiedNativeAd.getBody());
                    callToActionView.setText(unifiedNativeAd.getCallToAction());
                    adView.setNativeAd(unifiedNativeAd);
                    owner.listener.onAdResult(true, null, adView);
                }
                break;
                // For any other type the ad is stored in the slot, but no view is built and the
                // callback gets no result.
                default:
            }
            // Logged for every type that reaches here, including those handled by the default
            // branch.
            Logger.log("AdmobNativeAd", "loaded: install " + owner.adType);
        }
    }
}
