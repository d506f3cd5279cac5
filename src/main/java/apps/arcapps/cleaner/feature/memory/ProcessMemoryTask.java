/*
 * Applies measured memory sizes to the process list once the base task finishes. It writes each
 * size into its ProcessInfo and totals the checked ones into selectedMemory. It then refreshes the
 * summary and the list, and only after that registers the activity for whitelist changes.
 */
package apps.arcapps.cleaner.feature.memory;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class ProcessMemoryTask extends BaseListLoadTask {
    final MemoryActivity activity;
    final ArrayList processes;

    ProcessMemoryTask(MemoryActivity memoryActivity, Context context, ArrayList processesToMeasure, ArrayList processes) {
        super(context, processesToMeasure);
        this.activity = memoryActivity;
        this.processes = processes;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<Integer> memoryUsages = (List<Integer>) result;
        activity.readyToBoost = false;
        activity.selectedMemory = 0L;
        
        // memoryUsages is read at the same index as processes, so it needs at least as many
        // entries. With checked sizes 120 and 80 and an unchecked 50, selectedMemory ends at 200.
        for (int i = 0; i < this.processes.size(); ++i) {
            ((ProcessInfo) this.processes.get(i)).memory = memoryUsages.get(i);
            if (((ProcessInfo) this.processes.get(i)).check) {
                activity.selectedMemory += memoryUsages.get(i).intValue();
            }
        }

        activity.updateSummaryText();
        activity.processAdapter.setItems(this.processes);
        activity.whitelistManager.addListener(activity);
    }
}
