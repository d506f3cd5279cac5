/*
 * Fills GameboostActivity's seven bound view fields from a source view and routes clicks on
 * game_boost_shortcut_button_base to a GameboostClickListener made with this binding and the
 * activity. unbind nulls those fields, detaches the click listener and works only once.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class GameboostActivity_ViewBinding implements Unbinder {
  private GameboostActivity target;

  private View shortcutButtonView;

  @UiThread
  public GameboostActivity_ViewBinding(final GameboostActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is missing or the view is of another type;
    // the quoted text names the field in the error.
    target.mBoostingText = Utils.findRequiredViewAsType(source, R.id.game_boost_boosting_text, "field 'mBoostingText'", TextView.class);
    target.mCenterTitle1 = Utils.findRequiredViewAsType(source, R.id.game_boost_center_title1, "field 'mCenterTitle1'", TextView.class);
    target.mCenterTitle2 = Utils.findRequiredViewAsType(source, R.id.game_boost_center_title2, "field 'mCenterTitle2'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.game_boost_grid_view, "field 'mGridView'", GridViewWithHeaderAndFooter.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.game_boost_circle_inner, "field 'mIcon'", ImageView.class);
    target.mOuterIcon = Utils.findRequiredViewAsType(source, R.id.game_boost_circle_outer, "field 'mOuterIcon'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.game_boost_progressbar, "field 'mProgressBar'", ProgressBar.class);
    // The shortcut button has no field in the activity, so it is kept here only for unbind to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.game_boost_shortcut_button_base, "method 'onClick'");
    shortcutButtonView = view;
    view.setOnClickListener(new GameboostClickListener(this, target));
  }

  @Override
  public void unbind() {
    GameboostActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoostingText = null;
    target.mCenterTitle1 = null;
    target.mCenterTitle2 = null;
    target.mGridView = null;
    target.mIcon = null;
    target.mOuterIcon = null;
    target.mProgressBar = null;

    shortcutButtonView.setOnClickListener(null);
    shortcutButtonView = null;
  }
}
