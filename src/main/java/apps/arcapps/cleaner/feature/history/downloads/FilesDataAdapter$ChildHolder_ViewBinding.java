/*
 * Binds the five views of a file row to a FilesDataAdapter.ChildHolder and releases them again.
 * The constructor looks up each view by id and type, so a layout that lacks one of them or holds
 * the wrong class fails there; unbind clears the stored target first and then each field.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilesDataAdapter$ChildHolder_ViewBinding implements Unbinder {
    private FilesDataAdapter.ChildHolder target;

    @UiThread
    public FilesDataAdapter$ChildHolder_ViewBinding(FilesDataAdapter.ChildHolder target, View source) {
        this.target = target;
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_file_selected, "field 'checkBox'", CheckBox.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.item_file_icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_file_name, "field 'name'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.item_file_size, "field 'size'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.item_file_type, "field 'type'", TextView.class);

    }

    @Override
    public void unbind() {
        FilesDataAdapter.ChildHolder target = this.target;
        // Clearing target first means a second unbind call finds it null and throws, so unbind
        // must run once.
        this.target = null;
        target.checkBox = null;
        target.icon = null;
        target.name = null;
        target.size = null;
        target.type = null;
    }

}
