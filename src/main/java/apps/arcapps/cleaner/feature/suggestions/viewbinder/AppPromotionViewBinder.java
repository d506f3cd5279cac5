/*
 * Supplies the promotion row layout and fills it from an AppPromotion, attaching a fresh click
 * listener on every bind so a recycled row reports the item it now shows. The listener given at
 * construction sits in a package-visible field that AppPromotionItemClickListener reads on each
 * tap.
 */
package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.suggestions.AppPromotion;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ClassBinder;

import butterknife.ButterKnife;

/**
 * The view binder from {@link AppPromotion} to {@link View}.
 * <p/>
 * Bind app icon, title and description.
 *
 * @see AppPromotion
 */

public final class AppPromotionViewBinder implements ClassBinder {

  /**
   * May be null, and then taps on promotion rows are ignored.
   */
  AppPromotionClickListener listener;

  public interface AppPromotionClickListener {
    void onAppClick(AppPromotion promotion);
  }

  @Override
  public Class<? extends AppPromotion>[] getClasses() {
    // The classes this binder is registered for in the adapter's pool.
    return new Class[] { AppPromotion.class };
  }

  @Override
  public BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
    // attachToRoot is false because the RecyclerView attaches the row itself, while passing parent
    // still applies the layout params from the XML.
    View itemView = inflater.inflate(R.layout.app_promotion_feature_suggestion, parent, false);
    return new BinderViewHolder(itemView);
  }

  @Override
  public void bindViewHolder(BinderViewHolder holder, @NonNull Object item) {
    AppPromotion promotion = (AppPromotion) item;
    View itemView = holder.itemView;

    // The views are looked up on every bind rather than cached in the holder.
    TextView desc = ButterKnife.findById(itemView, R.id.app_description);
    ImageView icon = ButterKnife.findById(itemView, R.id.app_icon);
    TextView title = ButterKnife.findById(itemView, R.id.app_title);

    title.setText(promotion.getTitle());
    desc.setText(promotion.getDescription());
    icon.setImageResource(promotion.getIconRes());
    // Replaces the listener from any earlier bind of this recycled view.
    itemView.setOnClickListener(new AppPromotionItemClickListener(this, promotion));
  }

  public AppPromotionViewBinder(AppPromotionClickListener listener) {
    this.listener = listener;
  }
}
