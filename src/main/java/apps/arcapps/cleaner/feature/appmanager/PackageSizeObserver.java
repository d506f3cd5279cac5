/*
 * Turns one package's stats into a byte size on the binder thread. It then posts a
 * ReportSizeRunnable to the given handler, passing this observer and the size. The runnable can
 * read the listener and package name from the observer's fields.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.RemoteException;

/**
 * Receives the stats for one package on a binder thread. The size is posted to the handler so it
 * is reported on that handler's thread.
 */
final class PackageSizeObserver extends IPackageStatsObserver.Stub {
    final Handler handler;
    final AppSizeLoader.SizeLoadListener sizeLoadListener;
    /**
     * The package name supplied by the caller, kept here so the report can name the package.
     */
    final String packageName;

    PackageSizeObserver(Handler handler, AppSizeLoader.SizeLoadListener sizeLoadListener, String packageName) {
        this.handler = handler;
        this.sizeLoadListener = sizeLoadListener;
        this.packageName = packageName;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean succeed) throws RemoteException {
        // Size is code plus data, with cache not counted; for example, 10 MB of code and 4 MB of
        // data give 14 MB. The succeed flag is not checked.
        long size = stats.codeSize + stats.dataSize;
        this.handler.post(new ReportSizeRunnable(this, size));
    }
}
