/*
 * Performs ButterKnife binding for DefaultAdViewBinder: the constructor finds the banner ImageView
 * in the row view and stores it in the binder's field, and unbind clears it again.
 */
package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import apps.arcapps.cleaner.R;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class DefaultAdViewBinder_ViewBinding implements Unbinder {
    private DefaultAdViewBinder target;

    @UiThread
    public DefaultAdViewBinder_ViewBinding(DefaultAdViewBinder target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not an ImageView.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.dai_banner_view, "field 'bannerView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The null check makes a second unbind do nothing.
        if (target != null) {
            target.bannerView = null;
            target = null;
        }
    }

}
