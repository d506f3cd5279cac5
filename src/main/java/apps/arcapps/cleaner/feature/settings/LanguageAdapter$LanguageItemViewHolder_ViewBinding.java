/*
 * Binds one language row's views for Butter Knife. The constructor finds the checkbox, the text
 * view and the container, failing if any is missing, and puts a click listener on the container
 * that ends in the holder's onItemClick. unbind clears all of these and may run only once.
 */
package apps.arcapps.cleaner.feature.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LanguageAdapter$LanguageItemViewHolder_ViewBinding implements Unbinder {
  private View containerView;
  private LanguageAdapter.LanguageItemViewHolder holder;

  @UiThread
  public LanguageAdapter$LanguageItemViewHolder_ViewBinding(LanguageAdapter.LanguageItemViewHolder languageItemViewHolder, View view) {
    this.holder = languageItemViewHolder;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    languageItemViewHolder.checkBox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    languageItemViewHolder.languageString = Utils.findRequiredViewAsType(view, R.id.language_string_representation, "field 'languageString'", TextView.class);
    // The container is kept in a field only so unbind can remove its click listener later.
    this.containerView = Utils.findRequiredView(view, R.id.container, "method 'onItemClick'");
    this.containerView.setOnClickListener(new LanguageItemClickListener(this, languageItemViewHolder));
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.LanguageItemViewHolder holder = this.holder;
    // A second unbind throws here, because the first call set the holder reference to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.checkBox = null;
    holder.languageString = null;

    // Removing the listener cuts the path from the view back to this holder, so a later click on
    // the recycled view cannot reach it.
    this.containerView.setOnClickListener(null);
    this.containerView = null;
  }
}
