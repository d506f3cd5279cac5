/*
 * Keeps MemoryActivity's selection count and selected memory in step with row toggles, then
 * refreshes the summary, the boost button and the count text.
 */
package apps.arcapps.cleaner.feature.memory;

final class ProcessCheckListener implements MemoryCallbacks.ProcessCheckCallback {
    final MemoryActivity activity;
    
    ProcessCheckListener(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final void onProcessChecked(ProcessInfo info) {
        // info.check already holds the new state. Checking a row with memory 300 adds 1 and 300,
        // and unchecking it subtracts the same amounts.
        if (info.check) {
            ++activity.selectedCount;
            activity.selectedMemory += info.memory;
            
        } else {
            --activity.selectedCount;
            activity.selectedMemory -= info.memory;
            
        }

        activity.updateSummaryText();
        activity.updateBoostButtonText();
        activity.mRunningCountText.setText(Integer.toString(activity.selectedCount));
    }
}
