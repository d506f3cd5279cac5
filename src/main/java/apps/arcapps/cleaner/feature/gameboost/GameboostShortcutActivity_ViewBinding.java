/*
 * Binds the shortcut screen's views by id into the activity's fields. It also wires the grid's
 * item click to ShortcutItemClickListener and the close button's click to ShortcutClickListener.
 * unbind clears those fields and listeners again. The constructor must run before the bound fields
 * are used, and unbind works only once, because a second call throws.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GameboostShortcutActivity_ViewBinding implements Unbinder {
  private GameboostShortcutActivity target;

  /**
   * Kept so that unbind can remove the close button's click listener.
   */
  private View closeButtonView;

  /**
   * Kept so that unbind can remove the grid's item click listener.
   */
  private View gridView;

  @UiThread
  public GameboostShortcutActivity_ViewBinding(final GameboostShortcutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change that drops a view fails at bind time.
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.game_shortcut_title1, "field 'mTitle1'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.game_shortcut_title2, "field 'mTitle2'", TextView.class);
    target.mIconThunder = Utils.findRequiredViewAsType(source, R.id.game_shortcut_thunder, "field 'mIconThunder'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.game_shortcut_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mAvailableSize = Utils.findRequiredViewAsType(source, R.id.game_shortcut_available_size, "field 'mAvailableSize'", TextView.class);
    // The grid is looked up once and serves both as the field and as the click source, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.game_shortcut_grid_view, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.game_shortcut_grid_view, "field 'mGridView'", GridView.class);
    gridView = view;
    ( ( AdapterView<?> ) view ).setOnItemClickListener(new ShortcutItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.game_shortcut_close, "method 'onClick'");
    closeButtonView = view;
    view.setOnClickListener(new ShortcutClickListener(this, target));
  }

  @Override
  public void unbind() {
    GameboostShortcutActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mIconThunder = null;
    target.mProgressBar = null;
    target.mAvailableSize = null;
    target.mGridView = null;

    ( ( AdapterView<?> ) gridView ).setOnItemClickListener(null);
    gridView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
