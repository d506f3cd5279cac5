/*
 * Binds and releases the two info-bar text fields shared by AppBaseFragment and its subclasses;
 * the constructor fills them from the inflated root and unbind sets them back to null.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppBaseFragment_ViewBinding implements Unbinder {
    private AppBaseFragment target;

    @UiThread
    public AppBaseFragment_ViewBinding(AppBaseFragment target, View source) {
        this.target = target;

        target.mAppCount = Utils.findRequiredViewAsType(source, R.id.app_manager_bar_app_count, "field 'mAppCount'",
                TextView.class);
        target.mSortTypeText = Utils.findRequiredViewAsType(source, R.id.app_manager_bar_app_sort_type_text, "field 'mSortTypeText'",
                TextView.class);
    }

    @Override
    public void unbind() {
        AppBaseFragment target = this.target;
        // A second unbind throws, since the first call cleared target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppCount = null;
        target.mSortTypeText = null;
    }
}
