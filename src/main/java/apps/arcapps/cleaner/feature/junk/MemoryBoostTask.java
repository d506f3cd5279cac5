/*
 * Process loader bound to the junk screen. On normal completion it hands the process list to the
 * activity, which sizes the processes. On cancellation it adds each process, unsized, to the
 * memory-boost group and marks that section as finished.
 */
package apps.arcapps.cleaner.feature.junk;

import android.content.Context;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.junk.model.JunkChildItem;
import apps.arcapps.cleaner.feature.junk.model.JunkGroupItem;
import apps.arcapps.cleaner.feature.memory.ProcessInfo;
import apps.arcapps.cleaner.feature.memory.RunningProcessLoader;

import java.util.ArrayList;

/**
 * The type Memory boost task.
 */
final class MemoryBoostTask extends RunningProcessLoader {
    final JunkActivity activity;

    /**
     * Instantiates a new Memory boost task.
     *
     * @param activity the activity
     * @param context  the context
     */
    MemoryBoostTask(JunkActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Object o) {
        JunkActivity.startProcessSizeTask(activity, (ArrayList<ProcessInfo>) o);
    }

    @Override
    protected final void onCancelled(Object o) {
        ArrayList<ProcessInfo> list = (ArrayList<ProcessInfo>) o;
        // This stays -1 if no group is MEMORY_BOOST; then no children are added and only the
        // adapter's loading flag is cleared. With two such groups, both get the processes but only
        // the last one is marked done.
        int position = -1;
        for (int i = 0; i < activity.groups.size(); ++i) {
            if (activity.groups.get(i).sectionType == JunkGroupItem.SectionType.MEMORY_BOOST) {
                for (int j = 0; j < list.size(); ++j) {
                    JunkChildItem child = new JunkChildItem();
                    child.processInfo = list.get(j);
                    // The size stays 0 because cancellation skips the size task that onPostExecute
                    // would start.
                    child.totalSize = 0;
                    activity.groups.get(i).children.add(child);
                }
                position = i;
            }
        }
        if (position != -1) {
            activity.groups.get(position).scanning = false;
            activity.groups.get(position).allSelected = true;
            activity.groups.get(position).title = activity.getString(R.string.junk_loading_section_memory_boost);
        }
        activity.multiAdapter.getGroupItem(2).isLoading = false;
        activity.multiAdapter.notifyDataSetChanged();
        activity.showResultsIfReady();
    }
}
