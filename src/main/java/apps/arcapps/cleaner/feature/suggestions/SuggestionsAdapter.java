/*
 * Feeds a RecyclerView from a mixed list of rows by handing every per-type step to a
 * MultiTypePool. The constructor copies the list and registers four binders: two that decide by
 * testing the item and two keyed by class. getItemViewType asks the pool for the view type of the
 * item at a position, onCreateViewHolder has the pool build the matching holder, and
 * onBindViewHolder hands holder and item back to the pool to fill.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import apps.arcapps.cleaner.feature.suggestions.viewbinder.AppPromotionViewBinder;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.DefaultAdViewBinder;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.SuggestionViewBinder;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.TrigLargeViewBinder;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.MultiTypePool;

import java.util.ArrayList;
import java.util.List;

/**
 * Show 4 kind of list item:
 * <ul>
 * <li>Large banner ad -> {@link LargeAdData} </li>
 * <li>Default ad -> {@link apps.arcapps.cleaner.ad.promo.AdItem} </li>
 * <li>App promotion banner -> {@link AppPromotion} </li>
 * <li>Feature suggestion item -> {@link Suggestion} </li>
 * </ul>
 */
public final class SuggestionsAdapter extends RecyclerView.Adapter {

  /**
   * A copy made in the constructor, so later changes to the caller's list do not reach the
   * adapter.
   */
  private final ArrayList<Object> items;
  private final MultiTypePool binderRegistry = new MultiTypePool();

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds for the binders registered here, since each of them creates a
    // BinderViewHolder.
    MultiTypePool.bindViewHolder((BinderViewHolder) holder, items.get(position));
  }

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return binderRegistry.createViewHolder(parent, viewType,
                    LayoutInflater.from(parent.getContext()));
  }

  @Override public int getItemViewType(int position) {
    return binderRegistry.getItemViewType(items.get(position));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public SuggestionsAdapter(List<Object> items,
                            SuggestionViewBinder.SuggestionClickListener suggestionClickListener,
                            AppPromotionViewBinder.AppPromotionClickListener appPromotionClickListener) {
    this.items = new ArrayList<>(items);
    // These two match by instanceof on LargeAdData and AdItem, while the class binders below list
    // Suggestion and AppPromotion.
    binderRegistry.registerItemBinder(new TrigLargeViewBinder());
    binderRegistry.registerItemBinder(new DefaultAdViewBinder());
    // The click listeners are stored in the binders and read when a row is tapped.
    binderRegistry.registerClassBinder(new SuggestionViewBinder(suggestionClickListener));
    binderRegistry.registerClassBinder(new AppPromotionViewBinder(appPromotionClickListener));
  }
}
