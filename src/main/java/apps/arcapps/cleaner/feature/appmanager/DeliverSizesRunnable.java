/*
 * Runs on the loader's Handler thread and hands the bulk listener a copy of whatever the result
 * queue holds; it does nothing when resultCallback is null.
 */
package apps.arcapps.cleaner.feature.appmanager;

import java.util.ArrayList;

final class DeliverSizesRunnable implements Runnable {
    final AppSizeLoader.BulkSizeLoadRunnable loader;

    DeliverSizesRunnable(final AppSizeLoader.BulkSizeLoadRunnable loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (loader.resultCallback != null) {
            loader.resultCallback.onSizesLoaded(new ArrayList<>(loader.resultQueue));
        }
    }
}
