/*
 * When the watched view attaches to a window, posts EditAnimationStarter to the activity handler.
 * The button animation therefore starts in a later message, not inside the attach callback.
 * Detaching does nothing.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;

final class EditViewAttachListener implements View.OnAttachStateChangeListener {
    final GameboostEditActivity activity;

    EditViewAttachListener(GameboostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.activity.handler.post(new EditAnimationStarter(this));
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
