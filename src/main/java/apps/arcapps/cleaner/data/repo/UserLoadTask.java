/*
 * Background task that reads only USER apps from the controller's repository; the base class
 * delivers the list on the main thread.
 */
package apps.arcapps.cleaner.data.repo;

import apps.arcapps.cleaner.data.repo.AppListSource.AppListCallback;

import java.util.List;

final class UserLoadTask extends AppListController.AsyncLoadTask {

        final AppListController owner;

        UserLoadTask(AppListController owner, AppListCallback callback) {
                // The owner is the enclosing instance that the inner AsyncLoadTask needs, and it
                // is kept for the repository query.
                owner.super(callback);
                this.owner = owner;
        }

        @Override
        protected final List<AppInfo> loadApps() {
                return owner.repo.getAppsByGroup(AppGroup.USER);
        }
}
