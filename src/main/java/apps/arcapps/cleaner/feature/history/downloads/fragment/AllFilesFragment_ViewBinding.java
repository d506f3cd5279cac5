/*
 * Connects the fragment to its layout. The constructor finds the required list view by id in the
 * inflated root and stores it in the fragment's field. unbind sets that field back to null.
 */
package apps.arcapps.cleaner.feature.history.downloads.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllFilesFragment_ViewBinding implements Unbinder {
    private AllFilesFragment target;

    @UiThread
    public AllFilesFragment_ViewBinding(AllFilesFragment target, View source) {
        this.target = target;

        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.downloaded_files_expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllFilesFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableListView = null;
    }
}
