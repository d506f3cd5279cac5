/*
 * Reacts to package install and removal broadcasts. A removal that is not part of an update
 * deletes the package from AppDataStore and unmutes its notifications. An update only offers the
 * leftover-APK prompt, while a fresh install offers the prompt and then stores the loaded app info
 * and mutes the package. The prompt searches external storage for an APK file of the installed
 * package and, when it finds one, opens ApkCleanAfterInstallActivityDialog with its title, icon
 * URI, size and path.
 */
package apps.arcapps.cleaner.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import apps.arcapps.cleaner.data.database.AppDataStore;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.data.repo.AppInfoLoader;
import apps.arcapps.cleaner.feature.mutenotification.MutedNotificationSettings;
import apps.arcapps.cleaner.feature.popup.ApkCleanAfterInstallActivityDialog;

import java.io.File;

public class AppInstallUninstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The package name is the scheme-specific part of the data URI, so package:com.example.app
        // gives com.example.app.
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_REMOVED:
                if (!isReplacing(intent)) {
                    AppDataStore.getInstance(context)
                            .deleteByPackage(intent.getData().getSchemeSpecificPart());
                    // unmute if it was muted
                    MutedNotificationSettings.getInstance().unmutePackage(intent.getData().getSchemeSpecificPart());
                }
                break;

            case Intent.ACTION_PACKAGE_ADDED:
                // For an update only the prompt runs, so the stored app info and mute state stay
                // as they are.
                if (isReplacing(intent)) {
                    showApkCleanPrompt(context, intent.getData().getSchemeSpecificPart());
                    break;
                }
                showApkCleanPrompt(context, intent.getData().getSchemeSpecificPart());
                AppDataStore.getInstance(context)
                        .insert(AppInfoLoader.loadAppInfo(intent.getData().getSchemeSpecificPart(),
                                context.getPackageManager()));
                MutedNotificationSettings.getInstance().mutePackage(intent.getData().getSchemeSpecificPart());
                break;
        }
    }

    private static void showApkCleanPrompt(Context context, String pkgName) {
        // The prompt is shown unless this preference has been set to false.
        if (GlobalPreferences.INSTANCE.getBoolean("pref_key_apk_clean_prompt", true)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // Throws NameNotFoundException when the package is not installed, which ends the
                // prompt without showing anything.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
                String apkPath = findApkPath(Environment.getExternalStorageDirectory().toString(), pkgName, packageManager); // beware of permission
                if (apkPath != null) {
                    String appTitle = applicationInfo.loadLabel(packageManager).toString();
                    String iconUri = "android.resource://" + pkgName + "/" + applicationInfo.icon;
                    // Size in bytes of the APK file that was found.
                    long apkSize = new File(apkPath).length();
                    Intent intent = new Intent(context, ApkCleanAfterInstallActivityDialog.class);
                    intent.putExtra("app_title_extra", appTitle);
                    intent.putExtra("app_icon_uri_extra", iconUri);
                    intent.putExtra("apk_size_extra", apkSize);
                    intent.putExtra("apk_path_extra", apkPath);
                    // NEW_TASK is required because the activity is started from a receiver
                    // context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    private static boolean isReplacing(Intent intent) {
        // An absent EXTRA_REPLACING reads as false, which is treated as a fresh install or a full
        // removal.
        return intent.getExtras().getBoolean(Intent.EXTRA_REPLACING);
    }

    // recursively searches rootPath for an apk file whose package name is pkgName
    private static String findApkPath(String rootPath, String pkgName, PackageManager packageManager) {
        // Depth-first: subdirectories are searched in listFiles order, and the first matching file
        // found is returned.
        File dir = new File(rootPath);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            // listFiles returns null for a directory it cannot read, and such a directory is
            // skipped.
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        String path = findApkPath(file.toString(), pkgName, packageManager);
                        if (path != null) {
                            return path;
                        }
                    } else if (file.toString().endsWith(".apk")) {
                        // Any path containing base.apk is skipped without being parsed.
                        if (!file.toString().contains("base.apk")) {
                            boolean matches = false;
                            // getPackageArchiveInfo returns null for a file it cannot parse, which
                            // counts as no match.
                            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(file.toString(), PackageManager.GET_ACTIVITIES);
                            matches = packageInfo != null ? packageInfo.packageName.equals(pkgName) : false;

                            if (matches) {
                                return file.toString();
                            }
                        }
                    }
                }
            }
        }

        // Returns null when the root does not exist or no file under it matches.
        return null;
    }
}
