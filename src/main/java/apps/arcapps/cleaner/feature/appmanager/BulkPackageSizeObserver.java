/*
 * Receives one package's stats during a bulk size load. It puts a copy of the item, now carrying
 * its size, on the loader's result queue and counts down the latch shared by every observer of
 * that load. The loader can therefore wait on the latch until each package has reported.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

/**
 * One instance per package in a bulk load, called on a binder thread.
 */
class BulkPackageSizeObserver extends IPackageStatsObserver.Stub {
    final AppSizeLoader.BulkSizeLoadRunnable loader;
    final PackageItem currentItem;
    /**
     * Shared by all observers of one bulk load; it is counted down once per callback, whatever
     * stats arrive.
     */
    final CountDownLatch latch;

    BulkPackageSizeObserver(AppSizeLoader.BulkSizeLoadRunnable loader,
                                                PackageItem currentItem,
                                                CountDownLatch latch) {
        this.loader = loader;
        this.currentItem = currentItem;
        this.latch = latch;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeed) throws RemoteException {
        // The item is offered before countDown, so a thread released by the latch finds it already
        // in the queue. The size is code plus data, and succeed is not checked.
        this.loader.resultQueue.offer(PackageItem.withSize(currentItem, stats.codeSize + stats.dataSize));
        this.latch.countDown();
    }
}
