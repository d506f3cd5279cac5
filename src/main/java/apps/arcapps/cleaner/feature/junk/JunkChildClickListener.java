package apps.arcapps.cleaner.feature.junk;

import android.view.View;
import android.widget.ExpandableListView;

import apps.arcapps.cleaner.feature.junk.model.JunkChildItem;
import apps.arcapps.cleaner.feature.junk.model.JunkGroupItem;

/**
 * The type Junk child click listener.
 */
final class JunkChildClickListener implements ExpandableListView.OnChildClickListener {
    final JunkActivity activity;

    /**
     * Instantiates a new Junk child click listener.
     *
     * @param activity the activity
     */
    JunkChildClickListener(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Clicks are ignored during the first load; false lets the list handle them normally.
        if (activity.firstLoad) {
            return false;
        }

        JunkChildItem child = activity.cleanAdapter.getChild(groupPosition, childPosition);
        // Non-selectable children only toggle their selected flag. The summary is refreshed
        // because the selection changes what is shown.
        if (!child.selectable) {
            if (child.selected) {
                child.selected = false;
            } else {
                child.selected = true;
            }
            activity.cleanAdapter.notifyDataSetChanged();
            JunkActivity.refreshSelectedSize(activity);
        } else {
            JunkCleanExpandableAdapter adapter = activity.cleanAdapter;
            // The clicked child, found in the CACHE_JUNK groups, takes the new state; other children
            // keep their state.
            boolean shown = !child.filesShown;
            for (int i = 0; i < adapter.getGroupCount(); ++i) {
                JunkGroupItem.SectionType sectionType = adapter.getGroup(i).sectionType;
                if (sectionType == JunkGroupItem.SectionType.CACHE_JUNK) {
                    for (int j = 0; j < adapter.getChildrenCount(i); ++j) {
                        if (adapter.getChild(i, j) == child) {
                            adapter.getChild(i, j).filesShown = shown;
                            break;
                        }
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }

        // Always false, so the click is never reported as consumed.
        return false;
    }
}
