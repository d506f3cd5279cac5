/*
 * Renders large banner ad rows from LargeAdData in one of two ways. When the data carries a ready
 * ad view, that view is moved into the AdMob container and the native container is hidden.
 * Otherwise, when native data exists, the native container is filled with image, title and summary
 * and the AdMob container is removed from layout. One instance serves every row, so the view
 * fields are rebound on each bind, and the impression flag is shared by all rows.
 */
package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.suggestions.LargeAdData;
import apps.arcapps.cleaner.feature.suggestions.LargeAdLoader;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ConditionalBinder;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TrigLargeViewBinder implements ConditionalBinder {

    /**
     * Set by TrigLargeViewBinder_ViewBinding each time bindViewHolder calls ButterKnife.bind.
     */
    @BindView(R.id.tla_banner_iv)
    ImageView bannerIv ;
    @BindView(R.id.tla_title_tv)
    TextView titleTv ;
    @BindView(R.id.tla_mummary_tv)
    TextView summaryTv ;
    @BindView(R.id.tla_facebook_flg)
    ImageView facebookIv;

    /**
     * Looked up by hand in bindViewHolder, so the generated binding never sets or clears these two.
     * Both ids must exist in the layout. Otherwise these are null and bind throws.
     */
    ViewGroup nativeContainer;
    ViewGroup admobContainer;

    /**
     * Belongs to the instance, not to a row, so showAd runs on the first native bind only, for
     * that row's type.
     */
    private boolean impressionTracked;

    @Override
    public final void bindViewHolder(BinderViewHolder holder, @NonNull final Object item) {
        LargeAdData largeAd = (LargeAdData) item;
        // Several rows share this binder, so the fields are pointed at this row's views first.
        ButterKnife.bind(this, holder.itemView);
        nativeContainer = holder.itemView.findViewById(R.id.tla_native_container);
        admobContainer = holder.itemView.findViewById(R.id.admob_clean_container);
        // The view branch wins when both adView and nativeAd are set, and entries stored by
        // LargeAdLoadListener always land here.
        if (largeAd.adView != null) {
            try {
                // Clearing first keeps a recycled row from holding two ad views. If adView still
                // has another parent, addView throws and the catch leaves this container empty.
                admobContainer.removeAllViews();
                admobContainer.addView(largeAd.adView);
                admobContainer.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the native container's space in the layout, unlike the GONE used
                // for the AdMob container below.
                nativeContainer.setVisibility(View.INVISIBLE);
            } catch (Throwable t) {
                // ignored: the ad view could not be attached
            }
            // Returning here keeps the native branch from running for this row.
            return;
        }
        // With neither adView nor nativeAd, nothing changes and the row keeps what an earlier bind
        // showed.
        if (largeAd.nativeAd != null) {
            nativeContainer.setVisibility(View.VISIBLE);
            admobContainer.setVisibility(View.GONE);

            bannerIv.setImageBitmap(largeAd.bannerBitmap);
            titleTv.setText(largeAd.nativeAd.getTitle());
            summaryTv.setText(largeAd.nativeAd.getDescription());
            // The flag image stays hidden for every native ad shown here.
            facebookIv.setVisibility(View.GONE);

            if (!impressionTracked) {
                // Hands the whole row view to AdManager through the loader for this ad type.
                LargeAdLoader.getInstance().showAd(largeAd.adType, holder.itemView);
                impressionTracked = true;
            }

            Logger.debug("TrigLargeViewBinder", "bind view holder, type: %d", largeAd.adType.ordinal());
        }
    }

    @Override
    public final boolean matches(@NonNull Object item) {
        return item instanceof LargeAdData;
    }

    @Override
    public final BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // With no parent, the root's XML layout params are dropped and the LayoutManager supplies
        // default ones when the row is added.
        View itemView = inflater.inflate(R.layout.trig_large_ad_view, null);
        return new BinderViewHolder(itemView);
    }

}
