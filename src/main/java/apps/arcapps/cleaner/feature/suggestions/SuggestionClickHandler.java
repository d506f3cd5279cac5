/*
 * Adapts the suggestion row callback to the fragment: a tap passes the suggestion's tag and the
 * fragment's current activity, which is null when detached, to openSuggestion.
 */
package apps.arcapps.cleaner.feature.suggestions;

import apps.arcapps.cleaner.feature.suggestions.viewbinder.SuggestionViewBinder;

final class SuggestionClickHandler implements
                SuggestionViewBinder.SuggestionClickListener {
  final FeatureSuggestionsFragment fragment;

  SuggestionClickHandler(FeatureSuggestionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuggestionClick(Suggestion suggestion) {
    fragment.openSuggestion(suggestion.tag, fragment.getActivity());
  }
}
