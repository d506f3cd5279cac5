/*
 * When its animator ends, this listener attaches the clean adapter and the activity's section,
 * group and child listeners to the list view. It then expands the cache-junk and obsolete-APK
 * groups that have children, starts the boost button animation and animates the list in.
 */
package apps.arcapps.cleaner.feature.junk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.feature.junk.model.JunkGroupItem;

/**
 * The type Expand groups animator listener.
 */
final class ExpandGroupsAnimatorListener extends AnimatorListenerAdapter {
    final JunkActivity activity;

    /**
     * Instantiates a new Expand groups animator listener.
     *
     * @param activity the activity
     */
    ExpandGroupsAnimatorListener(JunkActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.cleanAdapter.setListener(activity.sectionListener);
        activity.mListView.setAdapter(activity.cleanAdapter);
        activity.mListView.setOnGroupClickListener(activity.groupClickListener);
        activity.mListView.setOnChildClickListener(activity.childClickListener);

        // Expansion runs after the adapter is set so that index i matches the adapter's groups. A
        // section with zero children stays collapsed, and MEMORY_BOOST and RESIDUAL_JUNK groups
        // are never expanded here.
        for (int i = 0; i < activity.cleanAdapter.getGroupCount(); ++i) {
            JunkGroupItem.SectionType section = activity.cleanAdapter.getGroup(i).sectionType;
            if ((section == JunkGroupItem.SectionType.CACHE_JUNK
                    || section == JunkGroupItem.SectionType.OBSOLETE_APK)
                    && activity.cleanAdapter.getGroup(i).children.size() > 0) {
                activity.cleanAdapter.getListView().expandGroup(i);
            }

            // We don't expand processes group;
        }

        JunkActivity.createBoostButtonAnimator(activity).start();
        JunkActivity.animateListIn(activity);
    }
}
