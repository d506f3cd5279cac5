/*
 * ButterKnife binding for ClipboardActivity. The constructor finds each @BindView view by id under
 * the source view and assigns it to the activity's field, and unbind nulls those fields again.
 * Every lookup is required: a missing id or a view of the wrong type makes findRequiredViewAsType
 * throw instead of leaving a null field.
 */
package apps.arcapps.cleaner.feature.history.clipboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClipboardActivity_ViewBinding implements Unbinder {
  private ClipboardActivity target;

  @UiThread public ClipboardActivity_ViewBinding(ClipboardActivity target, View source) {
    this.target = target;

    // The description string is used in the exception message when the lookup fails.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.fragment_action_button, "field 'actionButton'", Button.class);
    target.clipboardData = Utils.findRequiredViewAsType(source, R.id.clipboard_data, "field 'clipboardData'", TextView.class);
    target.imageEmptyClipData = Utils.findRequiredViewAsType(source, R.id.empty_clipboard_data_image, "field 'imageEmptyClipData'", ImageView.class);
    target.textEmptyClipData = Utils.findRequiredViewAsType(source, R.id.empty_clipboard_data_text, "field 'textEmptyClipData'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override @CallSuper public void unbind() {
    ClipboardActivity target = this.target;
    // A binding can be unbound only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.actionButton = null;
    target.clipboardData = null;
    target.imageEmptyClipData = null;
    target.textEmptyClipData = null;
    target.toolbar = null;
  }
}
