package apps.arcapps.cleaner.utils.systeminfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

import apps.arcapps.cleaner.feature.appmanager.AppEntry;
import apps.arcapps.cleaner.feature.junk.model.JunkFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;

/**
 * Scans APK files found on external storage
 */
public final class AppScanner {

    /**
     * Asynchronously scans external storage for APK files. After the scan is done (or was
     * interrupted) the listener is notified through a handler of the calling thread
     */
    public static ScanHandle startScan(PackageManager packageManager, ScanListener listener) {
        // Bound to the caller's Looper, so startScan must run on a thread that has one; results
        // are delivered there.
        Handler mainThread = new Handler();
        Thread pendingTask = new Thread(new ScanTask(packageManager, mainThread, listener));
        pendingTask.start();
        return new ScanHandle(pendingTask);
    }

    /**
     * Notifies of the result of a scan
     */
    public interface ScanListener {
        void onScanComplete(List<AppEntry> apkFiles);
        void onScanInterrupted(List<AppEntry> apps);
    }

    /**
     * A simple handle for cancelling a pending task
     */
    public static final class ScanHandle {
        private Thread thread;

        public ScanHandle(Thread thread) {
            this.thread = thread;
        }

        /** Cancels this scan task */
        public final void cancel() {
            // The reference is cleared after the first cancel, so repeat calls do nothing.
            if (thread != null && !thread.isInterrupted()) {
                thread.interrupt();
                thread = null;
            }
        }
    }

    /** Returns entries for the APK files found on external storage */
    public static List<AppEntry> collectApkFiles(PackageManager packageManager) {
        // The search starts at the root of external storage.
        String[] apkPaths = JunkFileUtils.findApkFiles(
                Environment.getExternalStorageDirectory().toString(), new String[0]);
        List<AppEntry> apps = new ArrayList<>();
        List<String> foundPaths;

        if (apkPaths != null) {
            foundPaths = new ArrayList<>(Arrays.asList(apkPaths));

            // Entries come from archive files found on storage, not from the installed package
            // list.
            for (String sourceDir : foundPaths) {
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // Points the info at the archive so label and icon load from its resources.
                    appInfo.sourceDir = sourceDir;
                    appInfo.publicSourceDir = sourceDir;
                    // An archive has no install time, so the file's date stands in for it.
                    long lastUpdateTime = new File(sourceDir).lastModified();
                    String packageName = packageInfo.packageName;
                    String label = appInfo.loadLabel(packageManager).toString();
                    String version = packageInfo.versionName;
                    // Entries already installed are flagged installed and start marked.
                    boolean isInstalled = isInstalled(packageManager, packageName);

                    AppEntry appEntry = new AppEntry(packageName, label, version, sourceDir,
                            lastUpdateTime, new File(sourceDir).length());

                    appEntry.setIcon(appInfo.loadIcon(packageManager));
                    appEntry.setInstalled(isInstalled);
                    appEntry.setMarked(isInstalled);

                    apps.add(appEntry);
                }

                // Bail out if canceled
                if (Thread.interrupted()) {
                    // Thread.interrupted() cleared the flag; setting it again lets ScanTask see
                    // the cancel. Entries gathered so far are kept.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        // Never null; empty when no APKs are found.
        return apps;
    }

    private static boolean isInstalled(PackageManager packageManager,
                                       String packageName) {
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        } catch (Exception e) {
            // Any other lookup failure also counts as not installed.
            installed = false;
        }
        return installed;
    }

    public static boolean isCorruptApk(String sourceDir) {
        try {
            // Opening as a JAR is the only check: any failure marks it corrupt.
            JarFile jarFile = new JarFile(new File(sourceDir));
            jarFile.close();
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
