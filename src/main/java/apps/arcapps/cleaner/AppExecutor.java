/*
 * Shared places to run work: a cached thread pool for background jobs, a handler on the main
 * looper for UI work, and one lazily made daemon Timer for repeating tasks.
 */
package apps.arcapps.cleaner;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared threads of the app: a pool for background work, the main thread's handler and one timer.
 */
public final class AppExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Timer timer;

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Returns the same main-thread handler as getMainHandler.
     */
    public static Handler getHandler() {
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; from any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static synchronized Timer getTimer() {
        if (timer == null) {
            // Created once under the class lock, and true makes its thread a daemon; all scheduled
            // tasks share that one thread, so a slow task delays the rest.
            timer = new Timer(true);
        }
        return timer;
    }
}
