/*
 * Measures memory on BackgroundTask's worker thread. It reads the running app processes once, then
 * takes each ProcessInfo's processId, or finds a pid by matching processName, and asks
 * ActivityManager for that pid's memory info. The raw list is cast one element at a time, so every
 * entry must be a ProcessInfo.
 */
package apps.arcapps.cleaner.feature.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import apps.arcapps.cleaner.utils.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures the memory of each process in the list. The result is a List of Integer kilobytes
 * (total PSS), one per process and in the same order; a process that is not running counts 0.
 */
public class BaseListLoadTask extends BackgroundTask {

    private final ActivityManager activityManager;
    /**
     * Raw list, read only in doInBackground; its order sets the order of the result.
     */
    private final List processes;

    public BaseListLoadTask(Context context, ArrayList processes) {
        super();
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.processes = processes;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Read once before the loop. It can be null, and then only entries that already carry a
        // pid are measured.
        List<ActivityManager.RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
        List<Integer> memoryUsages = new ArrayList<>();
        for (Object o : processes) {
            ProcessInfo info = (ProcessInfo) o;
            int pid = info.processId;
            // Entries built from installed packages carry no pid; look the process up by name.
            if (pid <= 0 && running != null) {
                for (ActivityManager.RunningAppProcessInfo r : running) {
                    // The first process with a matching name wins, so when several processes share
                    // a name, the earliest in the list is measured.
                    if (r.processName != null && r.processName.equals(info.processName)) {
                        pid = r.pid;
                        break;
                    }
                }
            }
            int kb = 0;
            if (pid > 0) {
                // One pid per call. getTotalPss is in kilobytes, so 51,200 means 50 MB.
                Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{pid});
                if (memoryInfos != null && memoryInfos.length > 0 && memoryInfos[0] != null) {
                    kb = memoryInfos[0].getTotalPss();
                }
            }
            memoryUsages.add(kb);
            // The check comes after the add, so a cancelled run returns a shorter list that still
            // matches the processes in order from the start.
            if (isCancelled()) {
                break;
            }
        }
        return memoryUsages;
    }
}
