/*
 * Binds GameboostEditActivity's action button and list by id, sending button clicks to an
 * EditClickListener and row clicks to an EditItemClickListener, each made with this binding and
 * the activity. Both views are kept so unbind can remove those listeners after nulling the
 * activity's fields; a second unbind throws.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GameboostEditActivity_ViewBinding implements Unbinder {
  private GameboostEditActivity target;

  private View editButtonView;

  private View listView;

  @UiThread
  public GameboostEditActivity_ViewBinding(final GameboostEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.game_boost_edit_button, "field 'actionButton' and method 'onClick'");
    // castView checks that the view found above is a Button, so one lookup serves both the field
    // and the click listener.
    target.actionButton = Utils.castView(view, R.id.game_boost_edit_button, "field 'actionButton'", Button.class);
    editButtonView = view;
    view.setOnClickListener(new EditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.game_boost_edit_list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.game_boost_edit_list_view, "field 'mListView'", ListView.class);
    listView = view;
    ( ( AdapterView<?> ) listView ).setOnItemClickListener(new EditItemClickListener(this, target));
  }

  @Override
  public void unbind() {
    GameboostEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.mListView = null;

    // The stored views are used here because the activity fields were already nulled above.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    ( ( AdapterView<?> ) listView ).setOnItemClickListener(null);
    listView = null;
  }
}
