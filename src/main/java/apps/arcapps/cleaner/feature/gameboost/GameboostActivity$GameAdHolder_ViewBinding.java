/*
 * Fills a GameboostActivity.GameAdHolder's title text view and banner image view from a source
 * view, and clears them on unbind. The constructor does all lookups at once; unbind works only
 * once, since it nulls target.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GameboostActivity$GameAdHolder_ViewBinding implements Unbinder {
  private GameboostActivity.GameAdHolder target;

  @UiThread
  public GameboostActivity$GameAdHolder_ViewBinding(GameboostActivity.GameAdHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is another type; the quoted
    // text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.gbaf_title_tv, "field 'titleView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.gbaf_banner_iv, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameboostActivity.GameAdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.imageView = null;
  }
}
