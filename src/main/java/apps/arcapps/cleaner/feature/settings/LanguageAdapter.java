/*
 * Shows every supported language as a checkable row and tracks one selected position. The
 * constructor marks the current language. Tapping a row moves the mark, redraws the old and new
 * rows, and passes the chosen language to the listener. During binding, a row is checked only when
 * its position equals the stored selection.
 */
package apps.arcapps.cleaner.feature.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.localization.SupportedLanguage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {
  private final List<SupportedLanguage> items;
  private LanguageSelectionListener listener;
  /**
   * This is an index into items; it is -1 when the constructor's current language is not in the
   * list, and then no row is checked.
   */
  private int selectedPosition;

  public class LanguageItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set in bind, so onItemClick acts on the language this holder last showed.
     */
    private SupportedLanguage language;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.language_string_representation)
    TextView languageString;

    public LanguageItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public final void bind(SupportedLanguage language, boolean checked) {
      this.language = language;
      this.languageString.setText(language.toString());
      this.checkBox.setChecked(checked);
    }

    @OnClick(R.id.container)
    public void onItemClick() {
      int previousPosition = LanguageAdapter.this.selectedPosition;
      // The new position comes from indexOf on the bound language, not from the holder's adapter
      // position.
      LanguageAdapter.this.selectedPosition = LanguageAdapter.this.items.indexOf(this.language);
      // Both rows are refreshed: the old one to clear its check and the new one to set it. For
      // example, moving from 2 to 5 rebinds only rows 2 and 5.
      LanguageAdapter.this.notifyItemChanged(previousPosition);
      LanguageAdapter.this.notifyItemChanged(LanguageAdapter.this.selectedPosition);
      // The listener is told only after the selection has moved and both redraws are queued.
      LanguageAdapter.this.listener.onLanguageSelected(this.language);
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    LanguageItemViewHolder languageItemViewHolder = (LanguageItemViewHolder) viewHolder;
    // Only the row that matches selectedPosition is checked, and every other row is set to
    // unchecked, which also clears a stale check left on a recycled view.
    languageItemViewHolder.bind(this.items.get(position), position == this.selectedPosition);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
    return new LanguageItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
  }

  public LanguageAdapter(List<SupportedLanguage> languages, SupportedLanguage currentLanguage, LanguageSelectionListener listener) {
    this.items = languages;
    this.listener = listener;
    // indexOf finds the starting checked row by value in the given list.
    this.selectedPosition = languages.indexOf(currentLanguage);
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  public interface LanguageSelectionListener {
    void onLanguageSelected(SupportedLanguage language);
  }
}
