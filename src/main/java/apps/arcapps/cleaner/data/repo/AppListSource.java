/*
 * Contract for fetching app lists by group, with results returned through a callback, and for
 * registering AppChangeListeners.
 */
package apps.arcapps.cleaner.data.repo;

import java.util.List;

public interface AppListSource {

    void loadPreinstalledApps(AppListCallback callback);

    void loadUserApps(AppListCallback callback);

    void loadUserAndPreinstalledApps(AppListCallback callback);

    void addListener(AppChangeListener listener);

    void removeListener(AppChangeListener listener);

    interface AppListCallback {

        /**
         * Receives the loaded list; AppListController calls it on the main thread.
         */
        void onAppsLoaded(List<AppInfo> apps);
    }

}
