/*
 * Kills the selected processes on a background thread. Each ProcessInfoSub with its check flag set
 * is handled in three steps. The pid of every running service whose process name contains the
 * entry's name is killed, then the entry's own pid, and then ActivityManager is asked to kill
 * background processes for that name. The whole pass over the list runs twice.
 */
package apps.arcapps.cleaner.feature.memory;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public final class KillProcessesTask extends AsyncTask {

    private ActivityManager activityManager;
    
    private List<ProcessInfoSub> processes;

    public KillProcessesTask(Activity activity, ArrayList<ProcessInfoSub> processes) {
        super();

        this.processes = processes;
        this.activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // The service list is read once, capped at 200 entries, and reused by both passes.
        List<ActivityManager.RunningServiceInfo> runningServices = this.activityManager.getRunningServices(200);

        for (int k = 0; k < 2; k++) {
            for (int i = 0; i < this.processes.size(); i++) {
                if (this.processes.get(i).check) {
                    for (int j = 0; j < runningServices.size(); j++) {
                        if (runningServices.get(j).process.indexOf(this.processes.get(i).processName) != -1) {
                            android.os.Process.killProcess(runningServices.get(j).pid);
                        }
                    }

                    android.os.Process.killProcess(this.processes.get(i).pid);
                    this.activityManager.killBackgroundProcesses(this.processes.get(i).processName);
                }
            }
        }
        return null;
    }

}
