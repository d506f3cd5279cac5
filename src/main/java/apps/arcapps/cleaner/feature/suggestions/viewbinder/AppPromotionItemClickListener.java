/*
 * Click listener for one promotion row that reads the binder's listener at tap time and reports
 * its item to it, doing nothing when that listener is null.
 */
package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.view.View;

import apps.arcapps.cleaner.feature.suggestions.AppPromotion;

final class AppPromotionItemClickListener implements View.OnClickListener {
  final AppPromotionViewBinder binder;
  final AppPromotion item;

  AppPromotionItemClickListener(AppPromotionViewBinder binder, AppPromotion item) {
    this.binder = binder;
    this.item = item;
  }

  @Override public final void onClick(View view) {
    if (binder.listener != null) {
      binder.listener.onAppClick(item);
    }
  }
}
