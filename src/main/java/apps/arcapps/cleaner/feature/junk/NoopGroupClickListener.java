package apps.arcapps.cleaner.feature.junk;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A no-op group click listener.
 */
final class NoopGroupClickListener implements ExpandableListView.OnGroupClickListener {
    /**
     * Stored but never read by the click handler.
     */
    final JunkActivity activity;

    /**
     * Instantiates a new Noop group click listener.
     *
     * @param activity the activity
     */
    NoopGroupClickListener(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // Returning false leaves the click unconsumed, so ExpandableListView still toggles the
        // group.
        return false;
    }
}
