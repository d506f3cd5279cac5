/*
 * Click handler for one file's checkbox. It reads the checked state the click has already set and
 * passes that file and state to the adapter's selectionManager.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.view.View;
import android.widget.CheckBox;

import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;

final class FileCheckListener implements View.OnClickListener {

    final FilesDataAdapter adapter;
    final FileBaseModel model;

    FileCheckListener(FilesDataAdapter adapter, FileBaseModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectionManager.setSelected(this.model, ((CheckBox) view).isChecked());
    }
}
