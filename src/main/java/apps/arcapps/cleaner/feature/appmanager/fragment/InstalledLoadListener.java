/*
 * Receives the loaded app list, turns it into PackageItems and records the app count. It then
 * starts a size load for all items, and InstalledItemsCallback puts the sized items in the
 * adapter.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.data.repo.AppListSource;
import apps.arcapps.cleaner.feature.appmanager.AppSizeLoader;
import apps.arcapps.cleaner.feature.appmanager.PackageItem;

import java.util.List;

/**
 * 加载应用监听
 */
final class InstalledLoadListener implements AppListSource.AppListCallback {
    final InstalledFragment fragment;

    InstalledLoadListener(InstalledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAppsLoaded(List<AppInfo> apps) {
        Logger.log("InstalledFragment", "onLoadFinished size: %d", apps.size());
        List<PackageItem> packages = PackageItem.fromList(apps, fragment.packageManager);
        // The count comes from the converted list and is set before any size is known.
        fragment.setAppCount(packages.size());
        new AppSizeLoader().getAllSizes(packages, fragment.packageManager, new InstalledItemsCallback(this));
    }
}
