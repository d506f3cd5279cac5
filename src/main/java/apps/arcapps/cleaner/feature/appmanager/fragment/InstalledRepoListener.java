/*
 * Keeps the installed-apps list in step with repository changes. An inserted app in the USER group
 * has its size looked up and is then added through AppSizeCallback. A removed package is dropped
 * from the adapter by a posted AppRemovedRunnable.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.os.Handler;

import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.data.repo.AppChangeListener;
import apps.arcapps.cleaner.data.repo.AppGroup;
import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.feature.appmanager.AppSizeLoader;
import apps.arcapps.cleaner.feature.appmanager.PackageItem;

/**
 * 应用变更监听
 */
final class InstalledRepoListener implements AppChangeListener {
    final InstalledFragment fragment;

    InstalledRepoListener(InstalledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAppInserted(AppInfo newApp) {
        Logger.log("InstalledFragment", "onAppAdded...");
        // Any app whose group is not USER is ignored and never reaches the size lookup.
        if (!(AppGroup.USER.equals(newApp.getGroup()))) {
            return;
        }
        final PackageItem pkg = PackageItem.from(newApp, fragment.packageManager);
        AppSizeLoader.getPackageSize(fragment.packageManager, pkg.packageName, new AppSizeCallback(this, pkg));
    }

    @Override
    public final void onAppRemoved(final String packageName) {
        Logger.log("InstalledFragment", "onAppRemoved...%s", packageName);
        // A no-argument Handler uses the calling thread's Looper, so the removal runs later on
        // that thread instead of inside this callback.
        new Handler().post(new AppRemovedRunnable(this, packageName));
    }
}
