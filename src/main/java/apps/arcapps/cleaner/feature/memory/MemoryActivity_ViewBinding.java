/*
 * Connects MemoryActivity's view fields to the views in its layout and undoes that on unbind. The
 * constructor looks up every id under source, requiring each view to exist and, where a type is
 * given, to be of that type. It also routes boost-button clicks to MemoryActivity.onClick. unbind
 * clears every field and the click listener, and may only be called once.
 */
package apps.arcapps.cleaner.feature.memory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MemoryActivity_ViewBinding implements Unbinder {
    private MemoryActivity target;

    /**
     * Kept so unbind can remove the click listener after the target's field has been cleared.
     */
    private View boostButtonView;

    @UiThread
    public MemoryActivity_ViewBinding(MemoryActivity target, View source) {
        this.target = target;

        View view;
        // The description strings end up in the exception raised when a view is missing or of the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.memory_boost_top_boost_button, "field 'mBoostButton' and method 'onClick'");
        target.mBoostButton = Utils.castView(view, R.id.memory_boost_top_boost_button, "field 'mBoostButton'", Button.class);
        boostButtonView = view;
        // The debouncing listener drops further clicks until the main thread has moved past the
        // current one, so a quick double tap enters onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCircularProgressBase = Utils.findRequiredView(source, R.id.memory_boost_top_circular_progressbar_base, "field 'mCircularProgressBase'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.memory_boost_top_progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mRunningCountText = Utils.findRequiredViewAsType(source, R.id.selected_apps_count, "field 'mRunningCountText'", TextView.class);
        target.mRunningText = Utils.findRequiredViewAsType(source, R.id.selected_apps_text, "field 'mRunningText'", TextView.class);
        target.mSpeedUpText = Utils.findRequiredViewAsType(source, R.id.memory_boost_top_speedup_text, "field 'mSpeedUpText'", TextView.class);
        target.mTextBase = Utils.findRequiredView(source, R.id.memory_boost_top_text_base, "field 'mTextBase'");
        target.mTextSizeBase = Utils.findRequiredView(source, R.id.memory_boost_top_text_size_base, "field 'mTextSizeBase'");
        target.mTopPercentageText = Utils.findRequiredViewAsType(source, R.id.memory_boost_top_percentage, "field 'mTopPercentageText'", TextView.class);
        target.mTopSizeSuffix = Utils.findRequiredViewAsType(source, R.id.memory_boost_top_text_size_suffix_freeable, "field 'mTopSizeSuffix'", TextView.class);
        target.mTopSizeText = Utils.findRequiredViewAsType(source, R.id.memory_boost_top_text_size, "field 'mTopSizeText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.memory_boost_top_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.revealEndTransitionBubble = Utils.findRequiredView(source, R.id.reveal_end_transition_bubble, "field 'revealEndTransitionBubble'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MemoryActivity target = this.target;
        // A second unbind finds target null and throws, so bindings cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings are already cleared.");
        this.target = null;

        target.mBoostButton = null;
        target.mCircularProgressBase = null;
        target.mProgressBar = null;
        target.mRunningCountText = null;
        target.mRunningText = null;
        target.mSpeedUpText = null;
        target.mTextBase = null;
        target.mTextSizeBase = null;
        target.mTopPercentageText = null;
        target.mTopSizeSuffix = null;
        target.mTopSizeText = null;
        target.recyclerView = null;
        target.revealEndTransitionBubble = null;

        // Removing the listener drops the button's reference back to the activity.
        boostButtonView.setOnClickListener(null);
        boostButtonView = null;
    }
}
