/*
 * Click listener for one suggestion row that reads the binder's listener when tapped and skips the
 * call when that field is null.
 */
package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.view.View;

import apps.arcapps.cleaner.feature.suggestions.Suggestion;

final class SuggestionItemClickListener implements View.OnClickListener {
  final SuggestionViewBinder binder;
  final Suggestion suggestion;

  SuggestionItemClickListener(SuggestionViewBinder binder, Suggestion suggestion) {
    this.binder = binder;
    this.suggestion = suggestion;
  }

  @Override public final void onClick(View view) {
    if (binder.listener != null) {
      binder.listener.onSuggestionClick(suggestion);
    }
  }
}
