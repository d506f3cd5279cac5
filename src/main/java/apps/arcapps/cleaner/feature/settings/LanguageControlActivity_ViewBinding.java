/*
 * Binds the language screen's list for Butter Knife. The constructor finds the required
 * RecyclerView by id and stores it in the activity, and unbind clears it again, throwing if called
 * a second time.
 */
package apps.arcapps.cleaner.feature.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LanguageControlActivity_ViewBinding implements Unbinder {
  private LanguageControlActivity target;

  @UiThread
  public LanguageControlActivity_ViewBinding(LanguageControlActivity languageControlActivity, View view) {
    this.target = languageControlActivity;
    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    languageControlActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.language_control_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageControlActivity target = this.target;
    // The target is copied and then nulled, so a repeated unbind fails fast instead of clearing
    // the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
