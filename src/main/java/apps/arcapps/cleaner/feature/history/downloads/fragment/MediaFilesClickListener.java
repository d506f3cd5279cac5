/*
 * Handles a click on a child row in the media list. It reads the clicked item from the fragment's
 * adapter by group and child position and passes it to openFile.
 */
package apps.arcapps.cleaner.feature.history.downloads.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;

final class MediaFilesClickListener implements ExpandableListView.OnChildClickListener {
    final MediaFilesFragment fragment;

    MediaFilesClickListener(MediaFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        FileBaseModel clickedFile = (FileBaseModel) fragment.adapter.getChild(groupPosition, childPosition);
        fragment.openFile(clickedFile);
        // Returning true marks the click as consumed.
        return true;
    }
}
