package apps.arcapps.cleaner.feature.history.downloads;

import android.annotation.TargetApi;
import android.view.View;

import apps.arcapps.cleaner.utils.AnimatorUtils;

/**
 * Waits for the action button's layout. When the button had no size before it (so a reveal
 * started earlier drew nothing), the reveal runs again from the bottom middle at the real size.
 */
@TargetApi(21)
final class ActionButtonLayoutListener implements View.OnLayoutChangeListener {
    final DownloadedFilesActivity activity;

    ActionButtonLayoutListener(DownloadedFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        if (oldRight - oldLeft == 0 && right - left > 0 && v.isAttachedToWindow()) {
            AnimatorUtils.circularReveal(v, (right - left) / 2, bottom - top).setDuration(500).start();
        }
    }
}
