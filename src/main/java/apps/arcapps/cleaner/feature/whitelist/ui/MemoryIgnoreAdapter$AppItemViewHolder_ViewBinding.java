/*
 * Butterknife binding for the adapter's row holder. It finds the row's base view, casts it to
 * CheckableRelativeLayout, and attaches an AppItemClickListener that calls the holder's
 * onItemClick. It also binds the icon and name views. unbind clears the holder's fields and
 * removes the click listener, and throws if called twice.
 */
package apps.arcapps.cleaner.feature.whitelist.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.view.CheckableRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MemoryIgnoreAdapter$AppItemViewHolder_ViewBinding implements Unbinder {
    private MemoryIgnoreAdapter.AppItemViewHolder target;
    private View itemBaseView;

    @UiThread
    public MemoryIgnoreAdapter$AppItemViewHolder_ViewBinding(final MemoryIgnoreAdapter.AppItemViewHolder target, View source) {
        this.target = target;

        View view;
        // Required lookup: it throws if the row layout has no such view, and the description names
        // both the field and the click method for that error.
        view = Utils.findRequiredView(source, R.id.item_app_list_base, "field 'checkableRelativeLayout' and method 'onItemClick'");
        target.checkableRelativeLayout = Utils.castView(view, R.id.item_app_list_base, "field 'checkableRelativeLayout'", CheckableRelativeLayout.class);
        // Kept so that unbind can remove the click listener later.
        this.itemBaseView = view;
        view.setOnClickListener(new AppItemClickListener(this, target));

        target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.item_app_list_icon, "field 'imgAppIcon'", ImageView.class);
        target.txtAppName = Utils.findRequiredViewAsType(source, R.id.item_app_list_name, "field 'txtAppName'", TextView.class);
    }

    @Override
    public void unbind() {
        MemoryIgnoreAdapter.AppItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkableRelativeLayout = null;
        target.imgAppIcon = null;
        target.txtAppName = null;

        // Removing the listener stops clicks from reaching a holder whose view fields are now
        // null.
        itemBaseView.setOnClickListener(null);
        itemBaseView = null;
    }


}
