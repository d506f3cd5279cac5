/*
 * Runnable posted to the main thread that hands a finished list to the task's callback and does
 * nothing when no callback was given.
 */
package apps.arcapps.cleaner.data.repo;

import java.util.List;

final class ResultDeliverer implements Runnable {
        final AppListController.AsyncLoadTask task;
        /**
         * The list from loadApps is passed on as the same object.
         */
        final List apps;

        ResultDeliverer(AppListController.AsyncLoadTask task, List apps) {
                this.task = task;
                this.apps = apps;
        }

        @Override
        public final void run() {
                if (task.callback != null) {
                        task.callback.onAppsLoaded(apps);
                }
        }
}
