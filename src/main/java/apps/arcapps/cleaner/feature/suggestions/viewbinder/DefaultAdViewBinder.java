package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ConditionalBinder;
import apps.arcapps.cleaner.ad.promo.AdItem;
import apps.arcapps.cleaner.utils.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * view binder for {@link AdItem}
 */

public class DefaultAdViewBinder implements ConditionalBinder {
    /**
     * Filled by ButterKnife in bindViewHolder, so it points at the view of the row being bound.
     */
    @BindView(R.id.dai_banner_view)
    ImageView bannerView;

    @Override
    public final void bindViewHolder(BinderViewHolder holder, @NonNull Object item) {
        AdItem promotion = (AdItem) item;
        // Several rows share this binder, so the field is pointed at this row's view first.
        ButterKnife.bind(this, holder.itemView);
        // A banner bitmap wins over the icon resource, and an icon id of 0 means no icon. With
        // neither, the view keeps what it showed before.
        if (promotion.getBanner() != null) {
            bannerView.setImageBitmap(promotion.getBanner());
        } else if (promotion.getIconRes() != 0) {
            AppUtils.setBackgroundResource(bannerView, promotion.getIconRes());
        }
        bannerView.setOnClickListener(new DefaultAdClickListener(this, promotion));

        // Runs on every bind, so a rebind after scrolling counts as another show.
        promotion.trackShow();
    }

    @Override
    public final boolean matches(@NonNull Object item) {
        return item instanceof AdItem;
    }

    @Override
    public final BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View itemView = inflater.inflate(R.layout.default_ad_item_view, parent, false);
        return new BinderViewHolder(itemView);
    }

}
