/*
 * When the clipboard screen's action button is attached to a window, posts a
 * StartAnimationRunnable to the activity's handler, so the entrance animation runs on a later
 * message loop pass.
 */
package apps.arcapps.cleaner.feature.history.clipboard;

import android.view.View;

final class ActivityAttachListener implements View.OnAttachStateChangeListener {
    final ClipboardActivity activity;
    ActivityAttachListener(ClipboardActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onViewAttachedToWindow(View attachedView) {
        activity.handler.post(new StartAnimationRunnable(this));
    }
    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
