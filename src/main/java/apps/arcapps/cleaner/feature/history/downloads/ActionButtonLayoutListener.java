/*
 * One-shot layout listener for an action button. It removes itself on the first layout, and if the
 * width went from zero to nonzero while the view is attached, it plays a 500 ms circular reveal.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import apps.arcapps.cleaner.utils.AnimatorUtils;

/**
 * Waits for the action button's layout. When the button had no size before it (so a reveal
 * started earlier drew nothing), the reveal runs again from the bottom middle at the real size.
 * The downloaded files and clipboard screens both use it.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ActionButtonLayoutListener implements View.OnLayoutChangeListener {

    public ActionButtonLayoutListener(Activity activity) {
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removal comes first, so the listener never runs twice, even when no reveal plays.
        v.removeOnLayoutChangeListener(this);
        // isAttachedToWindow is checked because a circular reveal cannot start on a detached view.
        if (oldRight - oldLeft == 0 && right - left > 0 && v.isAttachedToWindow()) {
            // For example, a 300 by 60 button reveals from (150, 60).
            AnimatorUtils.circularReveal(v, (right - left) / 2, bottom - top).setDuration(500).start();
        }
    }
}
