package apps.arcapps.cleaner.feature.junk;

import android.content.Context;

import apps.arcapps.cleaner.feature.memory.BaseListLoadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Process list load task.
 */
final class ProcessListLoadTask extends BaseListLoadTask {
    final JunkActivity activity;

    /**
     * Accumulator passed in by the caller; every batch is merged into the same list.
     */
    final ArrayList resultList;

    /**
     * Instantiates a new Process list load task.
     *
     * @param activity  the activity
     * @param context   the context
     * @param processes the processes
     * @param resultList the result list
     */
    ProcessListLoadTask(JunkActivity activity, Context context, ArrayList processes, ArrayList resultList) {
        super(context, processes);

        this.activity = activity;
        this.resultList = resultList;
    }

    @Override
    protected final void onPostExecute(Object o) {
        // Progress batches and the final result take the same merge path, so mergeResults runs
        // once per batch plus once on completion.
        JunkActivity.addMemoryBoostResults(activity, resultList, (List) o);
    }

    @Override
    protected final void onCancelled(Object o) {
        JunkActivity.addMemoryBoostResults(activity, resultList, (List) o);
    }
}
