/*
 * Connects the fragment to its layout. The constructor finds emptyContainer and expandableListView
 * by id in the inflated root and stores them in the fragment. unbind sets both fields back to
 * null.
 */
package apps.arcapps.cleaner.feature.history.downloads.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DocumentFilesFragment_ViewBinding implements Unbinder {
    private DocumentFilesFragment target;

    @UiThread
    public DocumentFilesFragment_ViewBinding(DocumentFilesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so the
        // layout must contain both ids with matching view classes.
        target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_files, "field 'emptyContainer'", LinearLayout.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.downloaded_files_expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentFilesFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyContainer = null;
        target.expandableListView = null;
    }
}
