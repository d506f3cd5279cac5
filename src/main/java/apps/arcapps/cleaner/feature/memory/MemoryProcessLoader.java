/*
 * Finishes the process scan on the main thread. It applies the whitelist to the loaded list,
 * recounts the checked entries into selectedCount, then starts the count-up animation and the
 * boost step with that list.
 */
package apps.arcapps.cleaner.feature.memory;

import android.content.Context;

import java.util.ArrayList;

final class MemoryProcessLoader extends RunningProcessLoader {
    final MemoryActivity activity;

    MemoryProcessLoader(MemoryActivity memoryActivity, Context context) {
        super(context);
        this.activity = memoryActivity;
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArrayList<ProcessInfo> processes = (ArrayList<ProcessInfo>) result;
        MemoryActivity.markIgnoredProcesses(processes, activity.whitelistManager.getPackages());
        
        // The count is taken after whitelist marking, so it reflects the flags as
        // markIgnoredProcesses left them.
        activity.selectedCount = 0;
        for (ProcessInfo processInfo : processes) {
            if (processInfo.check) {
                ++activity.selectedCount;
            }
        }

        activity.playCountUpAnimation();
        activity.boostProcesses(processes);
    }
}
