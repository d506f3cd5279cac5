/*
 * Builds AppInfo values from PackageManager data and decides which installed packages count at
 * all. DataUpdateService filters each entry with isOtherInstalledApp and converts each one that
 * passes with createAppInfo. createAppInfo sorts the app into USER, SYSTEM or PREINSTALLED using
 * the system flags, the platform signature and whether a launch intent exists. Lookups that fail
 * with NameNotFoundException turn into null, 0 or false instead of exceptions.
 */
package apps.arcapps.cleaner.data.repo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import apps.arcapps.cleaner.utils.Preconditions;

public final class AppInfoLoader {

        /**
         * True only for a non-null entry that PackageManager can still resolve and whose package
         * name does not contain this app's own package name as a substring.
         */
        public static boolean isOtherInstalledApp(ApplicationInfo appInfo, Context context) {
                // checking for null
                return appInfo != null

                        // checking for self application.
                        && !appInfo.packageName.contains(context.getPackageName())

                        // checking if is installed or not.
                        && installedPackage(appInfo, context) != null;
        }

        private static PackageInfo installedPackage(ApplicationInfo appInfo, Context context) {
                try {
                        return context.getPackageManager().getPackageInfo(appInfo.packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                        return null;
                }
        }

        /**
         * Returns null when no package with this name is installed.
         */
        @Nullable
        public static AppInfo loadAppInfo(String packageName, PackageManager pm) {
                AppInfo appInfo = null;
                try {
                        appInfo = createAppInfo(pm.getApplicationInfo(packageName, 0), pm);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                return appInfo;
        }

        public static AppInfo createAppInfo(ApplicationInfo appInfo, PackageManager pm) {
                Preconditions.requireNonNull(appInfo);

                // Without FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP the app is USER. Otherwise it is
                // SYSTEM when it shares the platform signature, or when it is enabled but has no
                // launch intent; any other flagged app is PREINSTALLED. Example: a system-flagged,
                // enabled app with a launcher entry and its own signing key becomes PREINSTALLED.
                // Size is never set here, so it stays 0.
                return new AppInfo
                        .AppInfoBuilder(appInfo.packageName
                        , appInfo.loadLabel(pm).toString()
                        , ((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP))
                    == 0 ?
                        AppGroup.USER : (isSignedByPlatform(appInfo, pm)
                    || (appInfo.enabled && pm.getLaunchIntentForPackage(appInfo.packageName) == null)) ?
                        AppGroup.SYSTEM :
                        AppGroup.PREINSTALLED))
                        .setEnabled(appInfo.enabled)
                        .setFirstInstallTime(getFirstInstallTime(appInfo.packageName, pm))
                            .build();
        }

        private static long getFirstInstallTime(String packageName, PackageManager pm) {
                PackageInfo pi = null;
                try {
                        pi = pm.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // Falls back to 0 when the package cannot be found.
                return (pi == null) ? 0 : pi.firstInstallTime;
        }

        /**
         * Compares only the app's first signature with the first signature of the "android"
         * package; an app without either system flag returns false without any lookup.
         */
        private static boolean isSignedByPlatform(@NonNull ApplicationInfo appInfo, PackageManager pm) {
                PackageInfo packageInfo;
                if ((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                        try {
                                packageInfo = pm.getPackageInfo(appInfo.packageName, PackageManager.GET_SIGNATURES);
                                PackageInfo platformPackageInfo = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);
                                return (packageInfo != null) && (packageInfo.signatures != null)
                                        && platformPackageInfo.signatures[0].equals(packageInfo.signatures[0]);
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                }
                return false;
        }
}
