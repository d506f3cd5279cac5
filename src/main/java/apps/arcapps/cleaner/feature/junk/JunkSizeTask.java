/*
 * Asks the package manager for each package's stats through reflection and, as each answer
 * arrives, stores the cache size and icon on that package's JunkFileItem and reports it to the
 * callback. Results arrive through observer stubs rather than as return values.
 */
package apps.arcapps.cleaner.feature.junk;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import apps.arcapps.cleaner.feature.junk.model.JunkFileItem;
import apps.arcapps.cleaner.utils.BackgroundTask;
import apps.arcapps.cleaner.utils.PackageUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class JunkSizeTask extends BackgroundTask {

  /**
   * Optional; with a null callback the sizes are still written to the items.
   */
  PackageSizeCallback callback;
  private Context context;
  private PackageManager packageManager;
  private Map<String, JunkFileItem> packageMap;

  public JunkSizeTask(Context context, PackageSizeCallback callback, Map<String, JunkFileItem> packageMap) {
    this.context = context;
    this.callback = callback;
    this.packageMap = packageMap;
    this.packageManager = context.getPackageManager();
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    // Cancellation is checked once, before any request, so a cancel during the loop does not stop
    // it.
    boolean cancelled = isCancelled();
    // If the method does not exist on this platform's package manager, nothing is requested and
    // the callback never fires.
    try {
      if (!cancelled) {
        PackageManager pm = context.getPackageManager();
        // hidden API, reached through reflection
        Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        // These catches wrap the whole loop, so a failure on one package stops the requests for
        // the rest.
        try {
          // Each map value's groupKey is the package name sent to the system.
          for (String key : packageMap.keySet()) {
            final JunkFileItem item = packageMap.get(key);
            getPackageSizeInfo.invoke(pm, item.groupKey, new IPackageStatsObserver.Stub () {
              @Override
              public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException {
                item.size = stats.cacheSize;
                item.icon = PackageUtils.getIcon(item.groupKey);
                if (callback != null) {
                  callback.onPackageSize(item);
                }
              }
            });
          }
        } catch (InvocationTargetException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
    return null;
  }
}
