/*
 * Collects candidate processes for the memory screen on a background thread. Below Android N it
 * walks the running apps; from N on it walks installed packages instead, with a time throttle and
 * a size cap. Both paths keep only packages with a resolvable activity. They drop apps installed
 * under /system/, packages whose activity process matches a home launcher, and this app itself. A
 * failure on one package is printed and that package is skipped.
 */
package apps.arcapps.cleaner.feature.memory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import apps.arcapps.cleaner.utils.BackgroundTask;
import apps.arcapps.cleaner.utils.systeminfo.RunningAppsInfo;

import java.util.ArrayList;
import java.util.List;

public class RunningProcessLoader extends BackgroundTask {

    private static boolean skipNext = false;

    /**
     * Set by ToResultListener when a boost finishes, and read by loadFromPackages to skip rescans.
     */
    public static long lastScanTime = 0L;

    private Context context;
    private PackageManager packageManager;

    public RunningProcessLoader(Context context) {
        super();
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ArrayList<ProcessInfo> processes = new ArrayList<ProcessInfo>();
        // Both branches fill the same list, which a subclass receives as the result in
        // onPostExecute.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            loadFromSystemInfo(processes);
        } else {
            loadFromPackages(processes);
        }
        return processes;
    }

    @SuppressLint("NewApi")
    private void loadFromPackages(ArrayList<ProcessInfo> processes) {
        long systemTime = System.currentTimeMillis();
        // Within 30000 ms of the last boost, the list stays empty. With a boost at time t, a scan
        // at t+20 s yields no entries and a scan at t+31 s walks the packages again.
        if (systemTime - lastScanTime < 30000L) {
            return;
        }
        List<PackageInfo> packages = this.packageManager.getInstalledPackages(0);
        if (packages == null) return;

        List<ResolveInfo> homeActivities = queryHomeActivities();

        for (PackageInfo info : packages) {
            if (info == null) continue;
            try {
                // An Intent limited to the package finds its activities. Packages with none are
                // skipped, and the first match is stored on the ProcessInfo.
                Intent packageIntent = new Intent();
                packageIntent.setPackage(info.packageName);
                List<ResolveInfo> activities = this.packageManager.queryIntentActivities(packageIntent, 0);
                if (activities != null && activities.size() > 0) {
                    ProcessInfo processInfo = new ProcessInfo(-9999, info.packageName, activities.get(0));
                    ApplicationInfo appInfo = this.packageManager.getApplicationInfo(info.packageName, PackageManager.GET_META_DATA);
                    if (appInfo.publicSourceDir.startsWith("/system/")) {
                        continue;
                    }

                    boolean isHomeActivity = false;
                    for (int j = 0; j < homeActivities.size(); j++) {
                        // The result is OR-ed over every home activity, so a single process-name
                        // match marks the app as a launcher and keeps it out.
                        isHomeActivity |= processInfo.resolveInfo.activityInfo.processName.equals(homeActivities.get(j).activityInfo.processName);
                    }

                    if (!isHomeActivity) {
                        if (processInfo.resolveInfo.activityInfo.packageName.equals(this.context.getPackageName())) {
                            continue;
                        }
                        if (skipNext) {
                            skipNext = !skipNext;
                            continue;
                        }
                        processes.add(processInfo);
                        // The size is checked after adding, so the list stops at 7 entries.
                        if (processes.size() > 6) {
                            break;
                        }
                    }
                }
                // Cancellation is checked per package, so a cancelled task returns the list built
                // so far.
                if (this.isCancelled()) {
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadFromSystemInfo(ArrayList<ProcessInfo> processes) {
        List<RunningAppsInfo.RunningProcess> packages = RunningAppsInfo.listRunningApps(this.context);

        List<ResolveInfo> homeActivities = queryHomeActivities();

        for (RunningAppsInfo.RunningProcess info : packages) {
            try {
                Intent packageIntent = new Intent();
                packageIntent.setPackage(info.processName);
                List<ResolveInfo> activities = this.packageManager.queryIntentActivities(packageIntent, 0);
                if (activities != null && activities.size() > 0) {
                    // Unlike the package path, entries here keep the pid of the running process,
                    // and the list has no size cap or scan throttle.
                    ProcessInfo processInfo = new ProcessInfo(info.pid, info.processName, activities.get(0));
                    ApplicationInfo appInfo = this.packageManager.getApplicationInfo(info.processName, PackageManager.GET_META_DATA);
                    if (appInfo.publicSourceDir.startsWith("/system/")) {
                        continue;
                    }

                    boolean isHomeActivity = false;
                    for (int j = 0; j < homeActivities.size(); j++) {
                        isHomeActivity |= processInfo.resolveInfo.activityInfo.processName.equals(homeActivities.get(j).activityInfo.processName);
                    }

                    if (!isHomeActivity) {
                        if (processInfo.resolveInfo.activityInfo.packageName.equals(this.context.getPackageName())) {
                            continue;
                        }
                        processes.add(processInfo);
                    }
                }
                if (this.isCancelled()) {
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves the activities that answer ACTION_MAIN with CATEGORY_HOME. Each scan queries this
     * once and reuses it for every package.
     */
    private List<ResolveInfo> queryHomeActivities() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        return this.packageManager.queryIntentActivities(intent, 0);
    }
}
