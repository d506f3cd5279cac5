/*
 * Converts the loaded app list to PackageItems, records the count and starts loading sizes for all
 * items. PreInstalledItemsCallback then shows the result.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.data.repo.AppListSource;
import apps.arcapps.cleaner.feature.appmanager.AppSizeLoader;
import apps.arcapps.cleaner.feature.appmanager.PackageItem;

import java.util.List;

/**
 * 加载应用完成回调
 */
final class PreInstalledLoadListener implements AppListSource.AppListCallback {
    final PreInstalledFragment fragment;

    PreInstalledLoadListener(PreInstalledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAppsLoaded(List<AppInfo> apps) {
        List<PackageItem> packages = PackageItem.fromList(apps, fragment.packageManager);
        // The count is taken from the AppInfo list, whereas InstalledLoadListener counts the
        // converted PackageItems.
        fragment.setAppCount(apps.size());
        new AppSizeLoader().getAllSizes(packages, fragment.packageManager, new PreInstalledItemsCallback(this));
    }
}
