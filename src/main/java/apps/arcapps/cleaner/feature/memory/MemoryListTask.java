package apps.arcapps.cleaner.feature.memory;

import android.content.Context;

import apps.arcapps.cleaner.utils.BackgroundTask;
import apps.arcapps.cleaner.utils.systeminfo.RunningAppsInfo;

import java.util.ArrayList;

/**
 * Lists the running processes of other apps, as an ArrayList of RunningAppsInfo.ProcessInfo2;
 * the processes of this app are left out.
 */
public class MemoryListTask extends BackgroundTask {

    private final Context context;

    public MemoryListTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Object doInBackground2(Object[] params) {
        ArrayList<RunningAppsInfo.ProcessInfo2> processes = new ArrayList<>();
        for (RunningAppsInfo.ProcessInfo2 process : RunningAppsInfo.listRunningApps(context)) {
            if (!process.processName.startsWith(context.getPackageName())) {
                processes.add(process);
            }
        }
        return processes;
    }
}
