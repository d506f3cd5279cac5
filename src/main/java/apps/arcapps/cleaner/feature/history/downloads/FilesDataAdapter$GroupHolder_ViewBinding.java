/*
 * Binds a group row's checkbox, name and size views into a FilesDataAdapter.GroupHolder and clears
 * them again in unbind.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilesDataAdapter$GroupHolder_ViewBinding implements Unbinder {
  private FilesDataAdapter.GroupHolder target;

  @UiThread
  public FilesDataAdapter$GroupHolder_ViewBinding(FilesDataAdapter.GroupHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name appears in
    // the error when it does not.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.downloaded_files_group_check_box, "field 'checkBox'", CheckBox.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.downloaded_files_group_name, "field 'groupName'", AppCompatTextView.class);
    target.groupSize = Utils.findRequiredViewAsType(source, R.id.downloaded_files_group_size, "field 'groupSize'", TextView.class);
  }

  @Override
  public void unbind() {
    FilesDataAdapter.GroupHolder target = this.target;
    // unbind may run only once: a second call finds target null.
    this.target = null;
    target.checkBox = null;
    target.groupName = null;
    target.groupSize = null;
  }
}
