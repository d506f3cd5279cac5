/*
 * Click handler for a group header checkbox. It applies the checkbox's new state to every file in
 * the adapter's fileGroups entry at this position, in one setSelection call.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.view.View;
import android.widget.CheckBox;

final class FolderCheckListener implements View.OnClickListener {

    final FilesDataAdapter adapter;
    final int position;

    FolderCheckListener(FilesDataAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectionManager.setSelection(this.adapter.fileGroups.get(this.position), ((CheckBox) view).isChecked());
    }
}
