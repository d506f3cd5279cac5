/*
 * Measures package sizes by calling PackageManager's getPackageSizeInfo through reflection, either
 * for one package or for a whole list. For a list, getAllSizes starts one background thread
 * running BulkSizeLoadRunnable. That runnable issues one request per package, counts completions
 * on a CountDownLatch, then posts DeliverSizesRunnable to a Handler created on the calling thread.
 * Results therefore arrive on that thread's looper. Each loader instance allows a single non-empty
 * bulk load.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Helper for loading application's size
 */
public final class AppSizeLoader {

    private Thread loaderThread;

    public interface SizesLoadedListener {
        void onSizesLoaded(List<PackageItem> items);
    }

    public interface SizeLoadListener {
        void onSizeLoaded(long size);

        void onSizeUnavailable();
    }

    public final void getAllSizes(final List<PackageItem> items, final PackageManager pm,
                                  final SizesLoadedListener callback) {
        // The thread is started right after it is assigned, so any non-null thread has left NEW
        // and a second non-empty call throws, even after the first one has finished.
        if (loaderThread != null && Thread.State.NEW != loaderThread.getState()) {
            throw new IllegalStateException("AppSizeLoader.getAllSizes() task already run!");
        }

        if (items.size() > 0) {
            // new Handler() binds to the calling thread's looper, so the caller needs one, and
            // delivery happens on that thread.
            loaderThread = new Thread(new BulkSizeLoadRunnable(items, pm, callback, new Handler()));
            loaderThread.start();
        } else {
            // Empty input answers synchronously with a fresh empty list and starts no thread,
            // leaving loaderThread null so later calls stay allowed.
            callback.onSizesLoaded(new ArrayList<>(items));
        }
    }

    public static void getPackageSize(PackageManager pm, String packageName,
                                      SizeLoadListener listener) {
        Handler handler = new Handler();
        // Any failure of the reflective lookup or invocation reports onSizeUnavailable
        // synchronously on the caller's thread instead of throwing.
        try {
            pm.getClass()
                    .getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
                    .invoke(pm, packageName, new PackageSizeObserver(handler, listener, packageName));
        } catch (Exception e) {
            // silence is golden
            listener.onSizeUnavailable();
        }
    }

    static final class BulkSizeLoadRunnable implements Runnable {
        /**
         * Package manager, see {@link android.content.pm.PackageManager}
         */
        private final PackageManager packageManager;

        /**
         * A list of sizes result callback
         */
        SizesLoadedListener resultCallback;

        /**
         * Handler for posting result back to UI tread
         */
        private final Handler handler;

        private final List<PackageItem> packages;

        /**
         * Save runnable results here
         */
        final ArrayBlockingQueue<PackageItem> resultQueue;

        public BulkSizeLoadRunnable(List<PackageItem> packages, PackageManager pm,
                                    SizesLoadedListener listener, Handler handler) {
            this.packageManager = pm;
            this.resultCallback = listener;
            this.handler = handler;
            this.packages = Collections.unmodifiableList(packages);
            this.resultQueue = new ArrayBlockingQueue<>(packages.size());
        }

        @Override
        public final void run() {
            // One count per package: each iteration counts down once, through its observer or in
            // the catch block, so await can return before the timeout.
            final CountDownLatch latch = new CountDownLatch(packages.size());

            PackageItem pkg;
            for (int i = 0; i < packages.size(); i++) {
                pkg = packages.get(i);
                try {
                    //noinspection JavaReflectionMemberAccess
                    packageManager.getClass()
                            .getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
                            .invoke(packageManager, packages.get(i).packageName,
                                    new BulkPackageSizeObserver(this, pkg, latch));

                } catch (Exception e) {
                    // A package whose request throws is still queued unchanged, so it is not
                    // dropped from the delivered list.
                    resultQueue.offer(pkg);
                    latch.countDown();
                }
            }

            try {
                // Waits at most three seconds and ignores the boolean result, so delivery is
                // posted even if some observers have not reported; an interrupt skips posting
                // entirely.
                latch.await(3, TimeUnit.SECONDS);
                handler.post(new DeliverSizesRunnable(this));
            } catch (InterruptedException e) {
                // silence is golden
            }
        }
    }
}
