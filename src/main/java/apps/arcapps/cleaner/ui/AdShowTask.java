/*
 * Shows a loaded home dialog ad on the UI thread. It builds the activity's ad dialog if needed,
 * swaps the new ad view into the dialog container, points the ad's close button back at the
 * activity and marks the ad as shown.
 */
package apps.arcapps.cleaner.ui;

import android.view.View;

import apps.arcapps.cleaner.R;

final class AdShowTask implements Runnable {
	final TopAdListener owner;
	final View adView;

	AdShowTask(TopAdListener owner, View adView) {
		this.owner = owner;
		this.adView = adView;
    }

    @Override
	public final void run() {
		owner.activity.inflateAdView();
        if (owner.activity.adView != null) {
			try {
				// Clears any earlier ad so that repeated loads don't stack. addView throws on a
				// view that still has another parent, and the catch below swallows that.
				owner.activity.adDialogContainer.removeAllViews();
                owner.activity.adDialogContainer.addView(adView);
				adView.findViewById(R.id.admob_dialog_ad_close).setOnClickListener(owner.activity);
                owner.activity.adView.setVisibility(View.VISIBLE);
                owner.activity.adDialogContainer.setVisibility(View.VISIBLE);
                // INVISIBLE hides the native ad layout but keeps its space, so the dialog
                // container shows in its place.
                owner.activity.nativeAdLayout.setVisibility(View.INVISIBLE);
				owner.activity.adShown = true;
			} catch (Throwable t) {
				// failures while showing the ad are ignored
			}
        }
    }
}
