/*
 * Fills the charge screen's ad slot. Construction inflates the layout and shows a house promotion
 * from AdCache at once. loadAd asks AdManager for a CHARGE_BANNER ad and passes results to a
 * ChargeAdListener holding this view. releaseAd releases the slot and drops the views. Image
 * results reach the view through showImageBannerUiThread.
 */
package apps.arcapps.cleaner.battery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.ad.NativeAdData;
import apps.arcapps.cleaner.ad.promo.AdCache;
import apps.arcapps.cleaner.ad.promo.AdItem;

/**
 * The charge screen's ad: a house promotion in the native container until an AdMob ad loads into
 * the AdMob container (ChargeAdListener).
 */
public class ChargeAd extends FrameLayout {

    AdConfig.AdType mAdType = AdConfig.AdType.CHARGE_BANNER;
    View mNativeAdContainer;
    ViewGroup mAdmobContainer;
    ImageView mAdImage;
    TextView mAdTitle;
    TextView mAdDes;
    TextView mAdAction;
    NativeAdData mCurrentDefaultAd;

    public ChargeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.charge_ad_view, this);
        mNativeAdContainer = findViewById(R.id.charge_ad_native_container);
        mAdmobContainer = findViewById(R.id.charge_ad_admob_container);
        mAdImage = findViewById(R.id.charge_ad_image);
        mAdTitle = findViewById(R.id.charge_ad_title);
        mAdDes = findViewById(R.id.charge_ad_des);
        mAdAction = findViewById(R.id.charge_ad_action);
        // Runs in the constructor so the slot has content before any loadAd result arrives.
        displayDefaultAd(true);
    }

    public void loadAd() {
        AdManager.getInstance().loadAd(mAdType, new ChargeAdListener(this));
    }

    /**
     * The views are dropped, so results that arrive later find the ad gone.
     */
    public void releaseAd() {
        AdManager.getInstance().releaseAd(mAdType);
        mNativeAdContainer = null;
        mAdImage = null;
        mAdTitle = null;
        mCurrentDefaultAd = null;
    }

    /**
     * Shows the house promotion that AdCache picks for this slot, or hides the native container.
     */
    void displayDefaultAd(boolean show) {
        // Passing false and AdCache having no item for CHARGE_BANNER both end in a hidden
        // container and no current default ad.
        final AdItem item = show ? AdCache.getInstance().getAd(mAdType) : null;
        if (item == null) {
            mCurrentDefaultAd = null;
            mNativeAdContainer.setVisibility(View.GONE);
            return;
        }
        mCurrentDefaultAd = new NativeAdData(item.getTitle(), item.getBody(),
                getContext().getString(R.string.charge_ad_action), new NativeAdData.ClickAction() {
            @Override
            public void perform() {
                item.listener.onClick();
            }
        });
        // A banner bitmap is preferred; the icon resource is used only when there is none.
        if (item.getBanner() != null) {
            mAdImage.setImageBitmap(item.getBanner());
        } else {
            mAdImage.setImageResource(item.getIconRes());
        }
        // Calling run() binds the texts on the calling thread right away instead of posting them.
        new NativeAdBinder(this, mCurrentDefaultAd).run();
        mNativeAdContainer.setOnClickListener(new DefaultAdClickListener(this));
        // Recorded once per call, after the views are filled.
        item.trackShow();
    }

    void showImageBannerUiThread(Bitmap bitmap) {
        // Can be called from any thread: on the main thread the image is bound at once, otherwise
        // the binding is posted there.
        AppExecutor.runOnUiThread(new NativeImageBinder(this, bitmap));
    }
}
