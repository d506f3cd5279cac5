/*
 * App change listener for the preinstalled list whose two callbacks are empty, so inserts and
 * removals reported by the repository do not change that list.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import apps.arcapps.cleaner.data.repo.AppChangeListener;
import apps.arcapps.cleaner.data.repo.AppInfo;

/**
 * 数据变更监听
 */
final class EmptyRepoListener implements AppChangeListener {
    final PreInstalledFragment fragment;

    EmptyRepoListener(PreInstalledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAppInserted(AppInfo newApp) {}

    @Override
    public final void onAppRemoved(String packageName) {}
}
