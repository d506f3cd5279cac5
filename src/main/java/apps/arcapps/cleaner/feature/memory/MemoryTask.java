package apps.arcapps.cleaner.feature.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;
import apps.arcapps.cleaner.utils.systeminfo.RunningAppsInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Frees memory in the background: kills the background processes of every running app except
 * this one and those on the memory ignore list.
 */
public final class MemoryTask extends AsyncTask<Void, Void, Void> {

    private final Context context;

    public MemoryTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public final void start(Void... params) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Collection<String> ignored = MemoryWhitelist.getInstance(context).getPackages();
        Set<String> packages = new HashSet<>();
        for (RunningAppsInfo.ProcessInfo2 info : RunningAppsInfo.listRunningApps(context)) {
            if (info.processName != null) {
                packages.add(info.processName.split(":")[0]);
            }
        }
        List<ActivityManager.RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo info : running) {
                if (info.pkgList != null) {
                    for (String pkg : info.pkgList) {
                        packages.add(pkg);
                    }
                }
            }
        }
        for (String pkg : packages) {
            if (!pkg.equals(context.getPackageName()) && !ignored.contains(pkg)) {
                activityManager.killBackgroundProcesses(pkg);
            }
        }
        return null;
    }
}
