/*
 * Turns a tap on a promoted app row into navigation: the battery package opens
 * BatterySaverSuggestionActivity and finishes the hosting activity, and any other package name
 * throws.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.content.Intent;

import apps.arcapps.cleaner.feature.suggestions.viewbinder.AppPromotionViewBinder;

final class AppPromotionActionHandler implements
                AppPromotionViewBinder.AppPromotionClickListener {
  final FeatureSuggestionsFragment fragment;

  AppPromotionActionHandler(FeatureSuggestionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAppClick(AppPromotion appPromotion) {
    switch (appPromotion.getPackageName()) {
      case "com.arcapps.battery":
        // getActivity is null when the fragment is detached, and the tap is then ignored.
        if (fragment.getActivity() != null) {
          Intent intent = new Intent(fragment.getActivity(), BatterySaverSuggestionActivity.class);
          fragment.startActivity(intent);
          fragment.getActivity().finish();
        }

        break;

      default:
        // A promotion whose package has no case here crashes the app when tapped.
        throw new IllegalStateException("No click listener for " + appPromotion.getPackageName());
    }
  }
}
