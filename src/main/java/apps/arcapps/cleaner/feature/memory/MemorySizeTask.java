package apps.arcapps.cleaner.feature.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import apps.arcapps.cleaner.utils.BackgroundTask;
import apps.arcapps.cleaner.utils.systeminfo.RunningAppsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures the processes a MemoryListTask found: the result lists each one's memory use (total
 * PSS in kilobytes) as an Integer, in the order of the given list.
 */
public class MemorySizeTask extends BackgroundTask {

    private final Context context;
    private final ArrayList<RunningAppsInfo.ProcessInfo2> processes;

    public MemorySizeTask(Context context, ArrayList<RunningAppsInfo.ProcessInfo2> processes) {
        this.context = context.getApplicationContext();
        this.processes = processes;
    }

    @Override
    protected Object doInBackground2(Object[] params) {
        int[] pids = new int[processes.size()];
        for (int i = 0; i < pids.length; i++) {
            pids[i] = processes.get(i).pid;
        }
        List<Integer> sizes = new ArrayList<>(pids.length);
        if (pids.length == 0) {
            return sizes;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (Debug.MemoryInfo info : activityManager.getProcessMemoryInfo(pids)) {
            sizes.add(info.getTotalPss());
        }
        return sizes;
    }
}
