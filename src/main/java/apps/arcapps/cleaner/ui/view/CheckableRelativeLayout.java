/*
 * A RelativeLayout that implements Checkable with one boolean and adds android:state_checked to
 * its drawable state while it is set, so state-list drawables react.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A list row that holds a checked state and shows it through state_checked, so children with
 * duplicateParentState (a check box) follow it.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change calls refreshDrawableState, which rebuilds the state through
        // onCreateDrawableState; setting the same value twice does nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so state_checked has room when mergeDrawableStates copies it
        // in; without it the merged entry would not fit.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
