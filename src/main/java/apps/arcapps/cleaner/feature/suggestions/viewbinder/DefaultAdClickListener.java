/*
 * Forwards a tap on a default ad banner to the listener the AdItem itself holds, and ignores the
 * tap when that listener is null.
 */
package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.view.View;

import apps.arcapps.cleaner.ad.promo.AdItem;

final class DefaultAdClickListener implements View.OnClickListener {
    final DefaultAdViewBinder binder;
    final AdItem adItem;

    DefaultAdClickListener(DefaultAdViewBinder binder, AdItem adItem) {
        this.binder = binder;
        this.adItem = adItem;
    }

    @Override
    public void onClick(View view) {
        if (adItem.listener != null) {
            adItem.listener.onClick();
        }
    }
}
