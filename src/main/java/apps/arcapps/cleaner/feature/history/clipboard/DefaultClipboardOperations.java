/*
 * Implements ClipboardOperations on the platform ClipboardManager. getText turns the first item of
 * the primary clip into a String, and hasText and clearClipboard both build on it, treating an
 * empty string as no content.
 */
package apps.arcapps.cleaner.feature.history.clipboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

public final class DefaultClipboardOperations implements ClipboardOperations {

  @Override public final String getText(ClipboardManager clipboard, Context context) {
    // Needs a primary clip with at least one item; both internal callers check hasPrimaryClip
    // before reaching this.
    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
    CharSequence txt = item.coerceToText(context);
    String finalTxt = "";
    // Copies character by character, so the result is a plain String even when coerceToText
    // returns styled text.
    for(int i=0; i < txt.length(); i++){
      finalTxt += txt.charAt(i);
    }
    return finalTxt;
  }

  @Override public final boolean clearClipboard(ClipboardManager clipboard, Context context) {
    boolean isCleared = false;
    // The && short-circuits, so getText runs only after a primary clip is known to exist.
    if(clipboard.hasPrimaryClip() && !getText(clipboard, context).equals("")) {
      // Replaces the clip with an empty plain-text clip instead of removing it. hasPrimaryClip
      // then stays true, but getText returns "" and both hasText and a second clear report
      // nothing.
      ClipData clip = ClipData.newPlainText("", "");
      clipboard.setPrimaryClip(clip);
      isCleared = true;
    }
    return isCleared;
  }

  @Override public final boolean hasText(ClipboardManager clipboardManager, Context context ) {
    // The order matters: the description and text are read only when a clip exists, and only
    // plain-text clips count.
    return clipboardManager.hasPrimaryClip() && ((clipboardManager.getPrimaryClipDescription())
        .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) && !getText(clipboardManager,
        context).equals("");
  }
}
