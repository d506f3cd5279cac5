/*
 * Handles a tap on the clipboard action button. It asks the activity's ClipboardOperations to
 * clear the clipboard, then shows a short toast saying whether anything was removed, and on
 * success switches the screen to its empty state.
 */
package apps.arcapps.cleaner.feature.history.clipboard;

import android.view.View;
import android.widget.Toast;

import apps.arcapps.cleaner.R;

final class ClearClickListener implements View.OnClickListener {
    final ClipboardActivity activity;
    ClearClickListener(ClipboardActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // With DefaultClipboardOperations this is false when there is no clip or its text is
        // empty, so the cleared branch runs only when text was actually replaced.
        if(activity.clipboardHelper.clearClipboard(activity.clipboardManager, activity.getApplicationContext())) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.history_clean_clipboard_history_cleaned), Toast.LENGTH_SHORT).show();
            activity.showEmptyState();
        } else {
            // On failure the views are left untouched, because nothing changed.
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.history_clean_clipboard_empty_content), Toast.LENGTH_SHORT).show();
        }
    }
}
