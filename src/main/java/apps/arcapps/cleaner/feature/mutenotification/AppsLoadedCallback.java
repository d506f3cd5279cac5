package apps.arcapps.cleaner.feature.mutenotification;

import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.data.repo.AppListSource;

import java.util.Collections;
import java.util.List;

/**
 * Marks each loaded app as selected or not, sorts the list, and hands it to the adapter.
 */
final class AppsLoadedCallback implements AppListSource.AppListCallback {
    final AppNotificationActivity activity;

    AppsLoadedCallback(AppNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppsLoaded(List<AppInfo> appInfos) {
        List<MutedAppInfo> mutedAppInfos =
                MutedAppInfo.createList(appInfos,activity.getPackageManager());

        // Use the default packages or the saved packages
        boolean useDefaults = activity.muteManager.hasNoStoredPackages();
        // The built-in defaults are used until saved muted packages replace them.
        List<String> packages = useDefaults ?
                MutedNotificationSettings.getDefaultPackages() :
                activity.muteManager.getMutedPackages();

        // Apps whose package is in the list get the opposite selection to all others
        for (MutedAppInfo mutedAppInfo : mutedAppInfos) {
            // Listed apps get the opposite state. For packages ["a"] and apps a and b: with
            // defaults a is selected and b is not; with saved packages a is not selected and b is.
            mutedAppInfo.setSelected(!useDefaults);

            // A linear scan per app, so duplicate package names have no further effect.
            for (String packageName : packages) {
                if (packageName.equals(mutedAppInfo.packageName)) {
                    mutedAppInfo.setSelected(useDefaults);
                }
            }
        }

        // Sort the list by custom comparison
        Collections.sort(mutedAppInfos);
        // Sorted by MutedAppInfo's natural ordering before being shown.
        activity.adapter.updateItems(mutedAppInfos);
    }
}
