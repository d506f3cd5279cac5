/*
 * Background task that walks the installed packages and calls killBackgroundProcesses on each
 * eligible one. start simply forwards to execute, and the work runs in doInBackground with no
 * progress or result.
 */
package apps.arcapps.cleaner.feature.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import apps.arcapps.cleaner.utils.BackgroundTask;

/**
 * Frees memory before a game starts: asks the system to kill the background processes of every
 * installed app that is not a system app, this app excepted.
 */
public class MemoryTask extends BackgroundTask<Void, Void, Void> {

    private final Context context;

    public MemoryTask(Context context) {
        // Keeps the application context, so the running task does not hold on to a short-lived
        // caller such as an activity.
        this.context = context.getApplicationContext();
    }

    public final void start(Void... params) {
        execute(params);
    }

    @Override
    protected Void doInBackground(Void... params) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            // System apps and this app itself are skipped; every other installed package is passed
            // to the kill call, whether it is running or not.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            activityManager.killBackgroundProcesses(info.packageName);
        }
        return null;
    }
}
