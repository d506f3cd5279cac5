/*
 * Background task that reads the PREINSTALLED apps from the controller's repository; AsyncLoadTask
 * delivers the list to the callback on the main thread.
 */
package apps.arcapps.cleaner.data.repo;

import apps.arcapps.cleaner.data.repo.AppListSource.AppListCallback;

import java.util.List;

final class PreinstalledLoadTask extends AppListController.AsyncLoadTask {

        final AppListController owner;

        PreinstalledLoadTask(AppListController owner, AppListCallback callback) {
                // AsyncLoadTask is an inner class of AppListController, so its constructor needs
                // the owner as the enclosing instance.
                owner.super(callback);
                this.owner = owner;
        }

        @Override
        protected final List<AppInfo> loadApps() {
                return owner.repo.getAppsByGroup(AppGroup.PREINSTALLED);
        }
}
