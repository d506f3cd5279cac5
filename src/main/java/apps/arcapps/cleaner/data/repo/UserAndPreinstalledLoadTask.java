/*
 * Background task that loads USER and PREINSTALLED apps in one query and lets AsyncLoadTask post
 * the result to the main thread.
 */
package apps.arcapps.cleaner.data.repo;

import apps.arcapps.cleaner.data.repo.AppListSource.AppListCallback;

import java.util.List;

final class UserAndPreinstalledLoadTask extends AppListController.AsyncLoadTask {

        final AppListController owner;

        UserAndPreinstalledLoadTask(AppListController owner, AppListCallback callback) {
                // The owner is the enclosing instance that the inner AsyncLoadTask needs, and it
                // is kept for the repository query.
                owner.super(callback);
                this.owner = owner;
        }

        @Override
        protected final List<AppInfo> loadApps() {
                return owner.repo.getAppsByGroups(AppGroup.USER, AppGroup.PREINSTALLED);
        }
}
