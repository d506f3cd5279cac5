package apps.arcapps.cleaner.utils.systeminfo;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Collects sizes of various apps
 */
public final class AppSizeCollector {

  /**
   * Collects memory statistics (total installation size and cache size) for the given set
   * of packages. This operation won't block longer than 3 or so seconds.
   *
   * @param packages App packages to collect the memory statistics for
   * @param packageManager Package manager to use for fetching the stats
   */
  public static List<AppSize> collectSizes(
      final List<String> packages,
      PackageManager packageManager) {

    final int size = packages.size();
    // Also avoids a zero-capacity ArrayBlockingQueue, which throws IllegalArgumentException.
    if (size <= 0) {
      return new ArrayList<>();
    }

    // Fetch indivisual statistics and notify when all statistics are calculated or
    // the time has expired

    final CountDownLatch statsLatch = new CountDownLatch(size);
    // Capacity equals the package count: one slot per package.
    final ArrayBlockingQueue<AppSize> items = new ArrayBlockingQueue<>(size);
    for (int i = 0; i < size; ++i) {
      final String packageName = packages.get(i);
      try {
        // getPackageSizeInfo is hidden from the public SDK, hence reflection.
        Method method = packageManager.getClass().getMethod(
            "getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        // Callbacks arrive on another thread; the blocking queue and latch carry results across
        // threads.
        method.invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {
          @Override
          public final void onGetStatsCompleted(
              PackageStats packageStats, boolean result) throws RemoteException {
            // App size is code plus data, cache kept apart: 10 MB code and 2 MB data give 12 MB.
            items.offer(new AppSize(
                packageName, packageStats.codeSize + packageStats.dataSize, packageStats.cacheSize));
            statsLatch.countDown();
          }
        });
      } catch (Exception e) {
        // A package whose lookup fails counts down at once, so the wait doesn't run to the timeout
        // for it.
        statsLatch.countDown();
      }
    }

    // Wait for completion of individual tasks
    try {
      // Returns after 3 seconds even if stats are missing; the list holds only answers received,
      // in arrival order.
      statsLatch.await(3, TimeUnit.SECONDS);
      return new ArrayList<>(items);
    } catch (InterruptedException e) {
      // An interrupted wait returns whatever had arrived.
      return new ArrayList<>(items);
    }
  }

  /**
   * Total size and cache size of application
   */
  public static final class AppSize {
    /** Package whose size was measured */
    public final String packageName;
    /** Size of measured app */
    public final long appSizeBytes;
    /** Size of app's cache */
    public final long appCacheSizeBytes;

    public AppSize(
        String packageName,
        long appSizeBytes,
        long appCacheSizeBytes) {

      this.packageName = packageName;
      this.appSizeBytes = appSizeBytes;
      this.appCacheSizeBytes = appCacheSizeBytes;
    }

    @Override
    public final String toString() {
      return getClass().getSimpleName() +
          "[packageName=" + packageName +
          ", appSizeBytes=" + appSizeBytes +
          ", appCacheSizeBytes=" + appCacheSizeBytes +
          "]";
    }
  }
}
