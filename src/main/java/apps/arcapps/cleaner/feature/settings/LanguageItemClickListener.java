/*
 * The click handler that the row binding puts on a language row's container. It forwards debounced
 * clicks to the holder's onItemClick, which moves the selection and notifies the adapter's
 * listener.
 */
package apps.arcapps.cleaner.feature.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LanguageItemClickListener extends DebouncingOnClickListener {
  final LanguageAdapter$LanguageItemViewHolder_ViewBinding binding;
  final LanguageAdapter.LanguageItemViewHolder holder;

  LanguageItemClickListener(LanguageAdapter$LanguageItemViewHolder_ViewBinding languageItemViewHolder_ViewBinding, LanguageAdapter.LanguageItemViewHolder languageItemViewHolder) {
    this.binding = languageItemViewHolder_ViewBinding;
    this.holder = languageItemViewHolder;
  }

  @Override
  public final void doClick(View view) {
    // Rapid repeat taps are dropped by the base class before they reach here, so one burst moves
    // the selection once.
    this.holder.onItemClick();
  }
}
