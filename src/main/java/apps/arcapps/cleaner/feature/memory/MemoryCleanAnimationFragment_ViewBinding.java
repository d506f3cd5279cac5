/*
 * Connects and disconnects the three views of MemoryCleanAnimationFragment. The constructor looks
 * each view up by id in the inflated root and assigns it to the fragment's field. unbind sets
 * those fields and its own target to null.
 */
package apps.arcapps.cleaner.feature.memory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MemoryCleanAnimationFragment_ViewBinding implements Unbinder {
    private MemoryCleanAnimationFragment target;

    @UiThread
    public MemoryCleanAnimationFragment_ViewBinding(MemoryCleanAnimationFragment target, View source) {
        this.target = target;

        // The required lookups throw if an id is missing, or if a view meant for a text field is
        // not a TextView.
        target.animationBase = Utils.findRequiredView(source, R.id.animation_base, "field 'animationBase'");
        target.captionTextView = Utils.findRequiredViewAsType(source, R.id.caption, "field 'captionTextView'", TextView.class);
        target.sizeValueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'sizeValueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        MemoryCleanAnimationFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animationBase = null;
        target.captionTextView = null;
        target.sizeValueTextView = null;
    }
}
