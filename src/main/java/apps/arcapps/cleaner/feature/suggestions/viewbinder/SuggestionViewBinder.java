/*
 * Supplies the feature suggestion row layout and fills its title, description, action text and
 * icon from a Suggestion. The description typeface is set once when a holder is created, while the
 * texts, the icon and a new click listener are set on each bind. Taps reach the fragment through
 * the listener field, which SuggestionItemClickListener reads at click time.
 */
package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.suggestions.Suggestion;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ClassBinder;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

public final class SuggestionViewBinder implements ClassBinder {

  /**
   * May be null, and then taps on suggestion rows are ignored.
   */
  SuggestionClickListener listener;

  public interface SuggestionClickListener {
    void onSuggestionClick(Suggestion suggestion);
  }

  @Override
  public Class<? extends Suggestion>[] getClasses() {
    // The class this binder is registered for in the adapter's pool.
    return new Class[] { Suggestion.class };
  }

  @Override
  public BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
    View itemView = inflater.inflate(R.layout.item_feature_suggestions, parent, false);
    // The typeface does not depend on the item, so it is applied once per holder, and
    // bindViewHolder finds the same view again by id.
    TextView desc = ButterKnife.findById(itemView, R.id.feature_suggestions_desc);
    FontManager.applyTypeface(parent.getContext().getAssets(), desc);
    return new BinderViewHolder(itemView);
  }

  @Override
  public void bindViewHolder(BinderViewHolder holder, @NonNull Object item) {
    Suggestion suggestion = (Suggestion) item;
    View itemView = holder.itemView;

    // The views are looked up on every bind rather than cached in the holder.
    TextView desc = ButterKnife.findById(itemView, R.id.feature_suggestions_desc);
    TextView action = ButterKnife.findById(itemView, R.id.feature_suggestions_action);
    ImageView icon = ButterKnife.findById(itemView, R.id.feature_suggestions_icon);
    TextView title = ButterKnife.findById(itemView, R.id.feature_suggestions_title);

    title.setText(suggestion.title);
    desc.setText(suggestion.description);
    action.setText(suggestion.actionText);
    icon.setImageResource(suggestion.iconRes);
    // Replaces the listener from any earlier bind, so a recycled row reports its current
    // suggestion.
    itemView.setOnClickListener(new SuggestionItemClickListener(this, suggestion));
  }

  public SuggestionViewBinder(SuggestionClickListener listener) {
    this.listener = listener;
  }
}
