/*
 * Refreshes the memory screen's boost button text after the button's next layout pass, then stops
 * listening. The text update itself is done by MemoryActivity.updateBoostButtonText.
 */
package apps.arcapps.cleaner.feature.memory;

import android.view.View;

/**
 * One shot: once the boost button is laid out after the reveal, its text is refreshed.
 */
final class BoostButtonLayoutListener implements View.OnLayoutChangeListener {
    final MemoryActivity activity;

    BoostButtonLayoutListener(MemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener is removed before the update, so a layout pass that the new text might
        // cause does not call back here again.
        view.removeOnLayoutChangeListener(this);
        activity.updateBoostButtonText();
    }
}
