/*
 * Animator listener that, as soon as its animation starts, sets the edit screen's action button
 * text to the add-apps string and its background to the default blue. All other animator events
 * keep the adapter's empty behavior.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;

import apps.arcapps.cleaner.R;

final class EditButtonStartListener extends AnimatorListenerAdapter {
    final GameboostEditActivity activity;

    EditButtonStartListener(GameboostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.actionButton.setText(this.activity.getResources().getString(R.string.gameboost_edit_add_apps));
        this.activity.actionButton.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.blue_default));
    }
}
