/*
 * Performs ButterKnife binding for TrigLargeViewBinder: the constructor looks up the banner image,
 * title, summary and flag views in the row and writes them into the binder's fields, and unbind
 * sets those four fields and its own target to null.
 */
package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import butterknife.internal.Utils;

import butterknife.Unbinder;

/**
 * Binding class for {@link TrigLargeViewBinder}.
 */
public class TrigLargeViewBinder_ViewBinding implements Unbinder {
    private TrigLargeViewBinder target;

    @UiThread
    public TrigLargeViewBinder_ViewBinding(TrigLargeViewBinder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // text names the field in that error.
        target.bannerIv = Utils.findRequiredViewAsType(source, R.id.tla_banner_iv, "field 'bannerIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tla_title_tv, "field 'titleTv'", TextView.class);
        target.summaryTv = Utils.findRequiredViewAsType(source, R.id.tla_mummary_tv, "field 'summaryTv'", TextView.class);
        target.facebookIv = Utils.findRequiredViewAsType(source, R.id.tla_facebook_flg, "field 'facebookIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clearing target makes repeat calls do nothing and drops the reference to the binder.
        if (target != null) {
            target.bannerIv = null;
            target.titleTv = null;
            target.summaryTv = null;
            target.facebookIv = null;
            target = null;
        }
    }
}
