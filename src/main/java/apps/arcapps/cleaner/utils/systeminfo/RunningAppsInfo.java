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
  public static final class ProcessInfo2 {

    public ProcessInfo2(int pid, String processName) {
      this.pid = pid;
      this.processName = processName;
    }

    /** PID of the process */
    public final int pid;
    /** Name of the process */
    public final String processName;
  }

  /** Lists currently running apps */
  public static List<ProcessInfo2> listRunningApps(Context context) {
      // Only an empty result here triggers the ActivityManager fallback.
      List<AndroidAppProcess> androidRunningProcesses = com.jaredrummler.android.processes.AndroidProcesses.getRunningAppProcesses();
      List<ProcessInfo2> androidProcs = new ArrayList<>(androidRunningProcesses.size());
      for (AndroidAppProcess ap : androidRunningProcesses) {
          ProcessInfo2 processInfo2 = new ProcessInfo2(ap.pid, ap.name);
          androidProcs.add(processInfo2);
      }

      List<ProcessInfo2> runningProcesses;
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

  @SuppressWarnings("deprecation")
  private static List<ProcessInfo2> listFromActivityManager(ActivityManager manager) {
    List<ProcessInfo2> procs = new ArrayList<>();
    // From 5.1 getRunningAppProcesses reports little beyond the caller's own process, so running
    // services are listed, up to 200; a process with several services appears once per service.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(200)) {
        procs.add(new ProcessInfo2(info.pid, info.process));
      }
    } else {
      // Before 5.1 each running app process appears once.
      for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
        procs.add(new ProcessInfo2(info.pid, info.processName));
      }
    }
    return procs;
  }
}
