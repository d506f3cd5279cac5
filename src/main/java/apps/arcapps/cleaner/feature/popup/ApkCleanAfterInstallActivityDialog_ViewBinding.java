/*
 * Assigns and clears the view fields of ApkCleanAfterInstallActivityDialog. The constructor looks
 * up each required view by id and type and stores it on the target. unbind() later nulls them all,
 * and it may run only once per binding.
 */
package apps.arcapps.cleaner.feature.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApkCleanAfterInstallActivityDialog_ViewBinding implements Unbinder {
    private ApkCleanAfterInstallActivityDialog target;

    @UiThread
    public ApkCleanAfterInstallActivityDialog_ViewBinding(ApkCleanAfterInstallActivityDialog target, View source) {
        this.target = target;
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'cancelButton'", Button.class);
        target.checkBoxText = Utils.findRequiredViewAsType(source, R.id.checkbox_text, "field 'checkBoxText'", TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.button_clean, "field 'confirmButton'", Button.class);
        target.dontAskAgain = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'dontAskAgain'", CheckBox.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
        target.labelView = Utils.findRequiredViewAsType(source, R.id.cleaner_label, "field 'labelView'", TextView.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        ApkCleanAfterInstallActivityDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own target reference first, so later calls hit the guard above.
        this.target = null;
        target.cancelButton = null;
        target.checkBoxText = null;
        target.confirmButton = null;
        target.dontAskAgain = null;
        target.iconView = null;
        target.labelView = null;
        target.messageView = null;
    }
}
