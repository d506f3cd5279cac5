/*
 * Binds ApkFragment's view fields from its inflated root: the base constructor first fills the
 * app-count and sort-type texts, then the five fields of this class are looked up by id. Each
 * lookup is required, so a missing id or a view of the wrong class stops binding with an exception
 * naming the field.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.internal.Utils;

public class ApkFragment_ViewBinding extends AppBaseFragment_ViewBinding {
    private ApkFragment target;

    @UiThread
    public ApkFragment_ViewBinding(ApkFragment target, View source) {
        super(target, source);

        this.target = target;

        // This field is typed only as View, so no cast is checked here.
        target.noItemsScreen = Utils.findRequiredView(source, R.id.no_items_found_screen, "field 'noItemsScreen'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.selectAllCheckBox = Utils.findRequiredViewAsType(source, R.id.app_manager_bar_select_all, "field 'selectAllCheckBox'",
                CheckBox.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.fg_apk_loading_progress, "field 'progressBar'",
                ProgressBar.class);
        target.totalSizeView = Utils.findRequiredViewAsType(source, R.id.app_manager_bar_total_size_value, "field 'totalSizeView'",
                TextView.class);
    }
}
