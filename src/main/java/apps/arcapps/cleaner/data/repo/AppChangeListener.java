package apps.arcapps.cleaner.data.repo;

/**
 * Fires events when new app arrives or goes away.
 *
 * @see AppRepository
 */
public interface AppChangeListener {

    /**
     * When new data arrives.
     * @param app new app.
     */
    void onAppInserted(AppInfo app);

    /**
     * When data goes away.
     * @param packageName package name of the removed app.
     */
    void onAppRemoved(String packageName);
}
