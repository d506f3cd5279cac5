/*
 * Click handler for the default ad: it runs the current default ad's click action and does nothing
 * while no default ad or action is set.
 */
package apps.arcapps.cleaner.battery.view;

import android.view.View;

final class DefaultAdClickListener implements View.OnClickListener {
    final ChargeAd chargeAd;

    DefaultAdClickListener(ChargeAd ad) {
        chargeAd = ad;
    }

    @Override
    public final void onClick(View v) {
        if (chargeAd.mCurrentDefaultAd != null && chargeAd.mCurrentDefaultAd.clickAction != null) {
            chargeAd.mCurrentDefaultAd.clickAction.perform();
        }
    }
}
