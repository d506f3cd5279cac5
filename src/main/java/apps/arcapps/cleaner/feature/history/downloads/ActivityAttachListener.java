/*
 * Watches a view's window attachment and, once attached, queues the start of the activity's button
 * animation; detaching does nothing.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.view.View;

final class ActivityAttachListener implements View.OnAttachStateChangeListener {
    final DownloadedFilesActivity activity;

    ActivityAttachListener(DownloadedFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Posted to the activity's handler, so it runs on a later turn.
        activity.handler.post(new StartAnimationRunnable(this));
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
