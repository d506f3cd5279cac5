/*
 * Serves the stored app list to callers in two ways: synchronously on the calling thread through
 * the get methods, or asynchronously through the load methods. Each load call queues a task
 * subclass on a thread pool. The task queries the repository in the background and posts a
 * ResultDeliverer to the main looper, which hands the list to the callback. Listener registration
 * is passed straight to the repository, so listeners hear about the changes that sync makes.
 */
package apps.arcapps.cleaner.data.repo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import apps.arcapps.cleaner.data.database.AppDataStore;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppListController implements AppListSource {

    private static AppListController instance = null;

    /**
     * Two worker threads, so at most two loads run at once and further calls wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    final AppRepository repo;

    public static AppListController getInstance(Context context) {
        if (instance == null) {
            synchronized (AppListController.class) {
                if (instance == null) {
                    instance = new AppListController(
                            AppDataStore.getInstance(context));
                }
            }
        }
        return instance;
    }

    private AppListController(AppRepository repo) {
        this.repo = repo;
    }

    /**
     * These get methods query on the calling thread, so a caller on the main thread waits for the
     * database.
     */
    public final List<AppInfo> getSystemApps() {
        return repo.getAppsByGroup(AppGroup.SYSTEM);
    }

    public final List<AppInfo> getUserApps() {
        return repo.getAppsByGroup(AppGroup.USER);
    }

    public final List<AppInfo> getUserAndPreinstalledApps() {
        return repo.getAppsByGroups(AppGroup.USER, AppGroup.PREINSTALLED);
    }

    @Override
    public final void loadPreinstalledApps(AppListCallback callback) {
        executor.execute(new PreinstalledLoadTask(this, callback));
    }

    @Override
    public final void loadUserApps(AppListCallback callback) {
        executor.execute(new UserLoadTask(this, callback));
    }

    @Override
    public final void loadUserAndPreinstalledApps(AppListCallback callback) {
        executor.execute(new UserAndPreinstalledLoadTask(this, callback));
    }

    @Override
    public final void addListener(AppChangeListener listener) {
        repo.addListener(listener);
    }

    @Override
    public final void removeListener(AppChangeListener listener) {repo.removeListener(listener);}

    /**
     * An inner class rather than a static one, so it is bound to an owning controller; subclasses
     * therefore call owner.super in their constructors.
     */
    abstract class AsyncLoadTask implements Runnable {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final AppListCallback callback;

        public AsyncLoadTask(AppListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // loadApps runs on the pool thread and only the delivery runs on the main thread, so
            // callbacks may touch the UI.
            mainHandler.post(new ResultDeliverer(this, loadApps()));
        }

        protected abstract List<AppInfo> loadApps();
    }
}
