/*
 * Looks up the five ad views of a CallSmsActivity.AdHolder by id, stores them in its fields, and
 * clears them again on unbind. Each lookup fails with an exception naming the field if the view is
 * absent or of another type.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CallSmsActivity$AdHolder_ViewBinding implements Unbinder {
  private CallSmsActivity.AdHolder target;

  @UiThread
  public CallSmsActivity$AdHolder_ViewBinding(CallSmsActivity.AdHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.calcu_ad_icon_iv, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.calcu_ad_title_tv, "field 'titleView'", TextView.class);
    target.summaryView = Utils.findRequiredViewAsType(source, R.id.calcu_ad_desc_tv, "field 'summaryView'", TextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.calcu_banner_btn, "field 'actionView'", Button.class);
    target.facebookFlagView = Utils.findRequiredViewAsType(source, R.id.hal_facebook_flg, "field 'facebookFlagView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CallSmsActivity.AdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.summaryView = null;
    target.actionView = null;
    target.facebookFlagView = null;
  }
}
