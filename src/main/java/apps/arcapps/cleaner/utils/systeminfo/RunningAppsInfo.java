/*
 * Lists running processes as pid and name pairs. It asks the AndroidProcesses library first. Only
 * if that gives an empty list does it ask ActivityManager. There, API 22 and later read up to 200
 * running services, and older versions read running app processes.
 */
package apps.arcapps.cleaner.utils.systeminfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class with a method for obtaining currently running applications
 */
public final class RunningAppsInfo {

  /** Extracted information about a running process */
  public static final class RunningProcess {

    public RunningProcess(int pid, String processName) {
      this.pid = pid;
      this.processName = processName;
    }

    /** PID of the process */
    public final int pid;
    /** Name of the process */
    public final String processName;
  }

  /** Lists currently running apps */
  public static List<RunningProcess> listRunningApps(Context context) {
      List<AndroidAppProcess> androidRunningProcesses = com.jaredrummler.android.processes.AndroidProcesses.getRunningAppProcesses();
      List<RunningProcess> androidProcs = new ArrayList<>(androidRunningProcesses.size());
      for (AndroidAppProcess process : androidRunningProcesses) {
          androidProcs.add(new RunningProcess(process.pid, process.name));
      }

      List<RunningProcess> runningProcesses;
      // A non-empty library result is returned as it is, and ActivityManager is never queried.
      if (!androidProcs.isEmpty()) {
          runningProcesses = androidProcs;
      } else {
          ActivityManager manager = (ActivityManager)context.getSystemService(
                  Context.ACTIVITY_SERVICE);
          runningProcesses = listFromActivityManager(manager);
          if (runningProcesses.isEmpty()) {
              runningProcesses = new ArrayList<>();
          }
      }
      return runningProcesses;
  }

  /**
   * Each running service adds one entry. So on the newer branch, a process hosting several
   * services shows up once per service, with the same pid each time.
   */
  @SuppressWarnings("deprecation")
  private static List<RunningProcess> listFromActivityManager(ActivityManager manager) {
    List<RunningProcess> procs = new ArrayList<>();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      // The 200 caps how many services are returned, so processes beyond that cap are left out.
      for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(200)) {
        procs.add(new RunningProcess(info.pid, info.process));
      }
    } else {
      for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
        procs.add(new RunningProcess(info.pid, info.processName));
      }
    }
    return procs;
  }
}
