/*
 * Assigns TopActivity's drawer layout, toolbar and usage view from a source view, and clears them
 * again on unbind. Utils.findRequiredViewAsType looks up each id and casts the view. If the view
 * is missing or has the wrong type, it throws IllegalStateException, and the quoted field name
 * goes into the message.
 */
package apps.arcapps.cleaner.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopActivity_ViewBinding implements Unbinder {
    private TopActivity target;

    @UiThread
    public TopActivity_ViewBinding(TopActivity target, View source) {
        this.target = target;

        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The view with id top_view_section must implement TopActivity.UsageView, or this lookup
        // throws.
        target.topSectionView = Utils.findRequiredViewAsType(source, R.id.top_view_section, "field 'topSectionView'", TopActivity.UsageView.class);
    }

    @Override
    public void unbind() {
        TopActivity target = this.target;
        // Clearing target before the null check means a second unbind finds null and leaves the
        // fields alone.
        this.target = null;
        if (target != null) {
            target.drawerLayout = null;
            target.toolbar = null;
            target.topSectionView = null;
        }
    }
}
