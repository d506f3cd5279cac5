/*
 * Background task that gathers package names to kill from two sources and kills each name once.
 * The first source is the processName of every entry in the activity's processes list; the second
 * is every package of every running app process. The running packages are filtered against this
 * app and the memory whitelist, while the listed names are added unfiltered.
 */
package apps.arcapps.cleaner.feature.memory;

import android.app.ActivityManager;
import android.content.Context;

import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;
import apps.arcapps.cleaner.utils.BackgroundTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every listed process was selected: kills them, and with them every other running app process
 * that is neither this app nor on the memory ignore list.
 */
final class ProcessRefreshTask extends BackgroundTask {
    final MemoryCleanActivity activity;

    ProcessRefreshTask(MemoryCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        Set<String> ignored = new HashSet<>(MemoryWhitelist.getInstance(activity).getPackages());
        Set<String> names = new HashSet<>();
        // The HashSet collapses a name that is both listed and running, so killBackgroundProcesses
        // runs once per name.
        for (ProcessInfoSub sub : activity.processes) {
            names.add(sub.processName);
        }
        List<ActivityManager.RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null; then only the listed names are killed.
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo info : running) {
                if (info.pkgList == null) continue;
                for (String pkg : info.pkgList) {
                    if (!pkg.equals(activity.getPackageName()) && !ignored.contains(pkg)) {
                        names.add(pkg);
                    }
                }
            }
        }
        for (String name : names) {
            activityManager.killBackgroundProcesses(name);
        }
        return null;
    }
}
