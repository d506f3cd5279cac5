/*
 * Clipboard reads and clearing behind three calls, each taking the ClipboardManager plus a Context
 * used to turn clip items into text.
 */
package apps.arcapps.cleaner.feature.history.clipboard;

import android.content.ClipboardManager;
import android.content.Context;

public interface ClipboardOperations {

  boolean hasText(ClipboardManager clipboardManager, Context context);

  String getText(ClipboardManager clipboardManager, Context context);

  boolean clearClipboard(ClipboardManager clipboardManager, Context context);
}
