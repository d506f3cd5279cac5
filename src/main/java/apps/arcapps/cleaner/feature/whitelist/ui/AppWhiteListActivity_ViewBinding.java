/*
 * Butterknife view binding for AppWhiteListActivity. The constructor finds the header icon, header
 * text and recycler view inside the source view and assigns them to the activity's fields. It
 * fails if a required view is missing or has the wrong type. unbind sets those fields back to
 * null.
 */
package apps.arcapps.cleaner.feature.whitelist.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppWhiteListActivity_ViewBinding implements Unbinder {
    private AppWhiteListActivity target;

    @UiThread
    public AppWhiteListActivity_ViewBinding(AppWhiteListActivity target, View source) {
        this.target = target;

        target.header_icon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'header_icon'", ImageView.class);
        target.mIgnoreText = Utils.findRequiredViewAsType(source, R.id.memory_ignore_header_text, "field 'mIgnoreText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.memory_ignore_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppWhiteListActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_icon = null;
        target.mIgnoreText = null;
        target.recyclerView = null;
    }


}
