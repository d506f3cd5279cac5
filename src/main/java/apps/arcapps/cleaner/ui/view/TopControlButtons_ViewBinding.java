/*
 * Butter Knife binding for TopControlButtons. The constructor looks up the three required buttons
 * in the source view and gives each its own click listener that forwards to the target's onClick.
 * unbind removes those listeners and drops every reference, and may run only once.
 */
package apps.arcapps.cleaner.ui.view;

import android.support.annotation.UiThread;
import android.view.View;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopControlButtons_ViewBinding implements Unbinder {
    private TopControlButtons target;

    private View junkButton;

    private View boostButton;

    private View gameButton;

    @UiThread
    public TopControlButtons_ViewBinding(TopControlButtons target) {
        // The target is also the root to search, since the buttons are inflated inside it.
        this(target, target);
    }

    @UiThread
    public TopControlButtons_ViewBinding(TopControlButtons target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing, naming the method in its message, so a
        // layout without one of these buttons fails when it is bound.
        junkButton = Utils.findRequiredView(source, R.id.top_button_junk, "method 'onClick'");
        junkButton.setOnClickListener(new JunkButtonClickListener(this, target));
        boostButton = Utils.findRequiredView(source, R.id.top_button_boost, "method 'onClick'");
        boostButton.setOnClickListener(new BoostButtonClickListener(this, target));
        gameButton = Utils.findRequiredView(source, R.id.top_button_game, "method 'onClick'");
        gameButton.setOnClickListener(new GameButtonClickListener(this, target));
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        junkButton.setOnClickListener(null);
        junkButton = null;
        boostButton.setOnClickListener(null);
        boostButton = null;
        gameButton.setOnClickListener(null);
        gameButton = null;
    }
}
