/*
 * Binds InstalledFragment's list and loading bar after the base constructor has bound the info-bar
 * texts; either view missing from the layout, or of another class, makes binding throw with the
 * field's name.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import apps.arcapps.cleaner.R;

import butterknife.internal.Utils;

public class InstalledFragment_ViewBinding extends AppBaseFragment_ViewBinding {
    private InstalledFragment target;

    @UiThread
    public InstalledFragment_ViewBinding(InstalledFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.fg_installed_loading_progress, "field 'progressBar'",
                ProgressBar.class);
    }
}
