/*
 * Fills the five view fields of a HistoryActivity.HistoryAdHolder from views found under a source
 * view, and clears them again on unbind. The constructor does the binding, and unbind may run only
 * once after it.
 */
package apps.arcapps.cleaner.feature.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryActivity$HistoryAdHolder_ViewBinding implements Unbinder {

  private HistoryActivity.HistoryAdHolder target;

  @UiThread
  public HistoryActivity$HistoryAdHolder_ViewBinding(HistoryActivity.HistoryAdHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type, so
    // the source layout must contain all five ids with these view types.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.calcu_ad_icon_iv, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.calcu_ad_title_tv, "field 'titleView'", TextView.class);
    target.summaryView = Utils.findRequiredViewAsType(source, R.id.calcu_ad_desc_tv, "field 'summaryView'", TextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.calcu_banner_btn, "field 'actionView'", Button.class);
    target.facebookFlagView = Utils.findRequiredViewAsType(source, R.id.hal_facebook_flg, "field 'facebookFlagView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryActivity.HistoryAdHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.summaryView = null;
    target.actionView = null;
    target.facebookFlagView = null;
  }
}
