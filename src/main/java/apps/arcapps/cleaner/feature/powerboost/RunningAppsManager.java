/*
 * Builds the power boost app list on a worker thread and keeps the selection state. load starts
 * listApps with a new generation number and posts the result to the given handler. There the
 * result replaces items and reaches the callback only if no later load or cancel has happened.
 * Package names the user unticked are kept in deselected and outlast reloads, while
 * getSelectedApps reads each current item's own flag.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;

import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;
import apps.arcapps.cleaner.model.AppInfo;
import apps.arcapps.cleaner.utils.systeminfo.RunningAppsInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the apps power boost offers: user apps that are running or not force-stopped, leaving out
 * this app and the memory ignore list. Each comes with its memory in bytes when its process is
 * known. Keeps the user's picks across reloads.
 */
final class RunningAppsManager {

    interface LoadCallback {
        void onAppsLoaded(List<PowerBoostAppItem> items);
    }

    /**
     * Holds unticked package names rather than ticked ones, so apps that are new in a reload start
     * selected.
     */
    private final Set<String> deselected = new LinkedHashSet<>();
    /**
     * Replaced only on the handler's thread by the latest load; getSelectedApps reads it.
     */
    private List<PowerBoostAppItem> items = new ArrayList<>();
    /**
     * Bumped by every load and cancel; a load whose number is no longer current is dropped.
     */
    private volatile int generation;

    final void load(Context context, final Handler handler, final LoadCallback callback) {
        // Each load takes a new number; an older load that is still running finds its number
        // outdated and stops.
        final int current = ++generation;
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PowerBoostAppItem> apps = listApps(appContext, current);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A later load or cancel has raised the number, so this stale result is
                        // dropped and items stay as they were.
                        if (current != generation) {
                            return;
                        }
                        items = apps;
                        callback.onAppsLoaded(apps);
                    }
                });
            }
        }).start();
    }

    final void cancel() {
        generation++;
    }

    final void setAppSelected(PowerBoostAppItem item, boolean selected) {
        // Only deselected changes here; the item's own flag is not touched, and the next load
        // rebuilds it from deselected.
        if (selected) {
            deselected.remove(item.getPackageName());
        } else {
            deselected.add(item.getPackageName());
        }
    }

    final List<PowerBoostAppItem> getSelectedApps() {
        List<PowerBoostAppItem> selected = new ArrayList<>();
        for (PowerBoostAppItem item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    private List<PowerBoostAppItem> listApps(Context context, int current) {
        PackageManager pm = context.getPackageManager();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Collection<String> ignored = MemoryWhitelist.getInstance(context).getPackages();

        // Process ids by package, from the running processes the device reports.
        Map<String, Integer> pids = new HashMap<>();
        for (RunningAppsInfo.RunningProcess p : RunningAppsInfo.listRunningApps(context)) {
            if (p.processName != null) {
                // The part before a colon names the package, so "com.example:remote" counts as
                // "com.example"; if several processes share a package, the pid of the last one is
                // kept.
                pids.put(p.processName.split(":")[0], p.pid);
            }
        }
        List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo p : running) {
                if (p.pkgList != null) {
                    for (String pkg : p.pkgList) {
                        // The ActivityManager list is read second, so its pid wins for a package
                        // present in both lists.
                        pids.put(pkg, p.pid);
                    }
                }
            }
        }

        List<PowerBoostAppItem> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            boolean isRunning = pids.containsKey(info.packageName);
            // Skips system apps, this app, the whitelist, and apps that are not running and carry
            // the stopped flag; a running app is kept even if it is flagged stopped.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(context.getPackageName())
                    || ignored.contains(info.packageName)
                    || (!isRunning && (info.flags & ApplicationInfo.FLAG_STOPPED) != 0)) {
                continue;
            }
            long size = 0L;
            if (isRunning) {
                // Measures one process, the pid stored for the package, not the sum of all its
                // processes.
                Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(new int[]{pids.get(info.packageName)});
                if (memoryInfos != null && memoryInfos.length > 0 && memoryInfos[0] != null) {
                    // getTotalPss is in kilobytes, so 51200 KB becomes 52428800 bytes; apps that
                    // are not running, or that give no reading, keep size 0.
                    size = memoryInfos[0].getTotalPss() * 1024L;
                }
            }
            PowerBoostAppItem item = new PowerBoostAppItem(
                    new AppInfo(info.packageName, pm.getApplicationLabel(info).toString()), size);
            item.setSelected(!deselected.contains(info.packageName));
            apps.add(item);
            // Checked after each app so that a superseded load stops early; its partial list is
            // then dropped by the check in the posted runnable.
            if (current != generation) {
                break;
            }
        }
        return apps;
    }
}
