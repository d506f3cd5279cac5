/*
 * Animator listener for the edit screen's action button. When the animation starts, it sets the
 * button text to the add-apps string and the background to the default blue color. The end
 * callback only defers to the base class.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;

import apps.arcapps.cleaner.R;

final class EditButtonAnimatorListener extends AnimatorListenerAdapter {
    final GameboostEditActivity activity;

    EditButtonAnimatorListener(GameboostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.actionButton.setText(this.activity.getResources().getString(R.string.gameboost_edit_add_apps));
        this.activity.actionButton.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.blue_default));
    }
}
