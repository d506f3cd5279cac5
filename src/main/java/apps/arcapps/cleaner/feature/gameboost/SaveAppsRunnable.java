/*
 * Writes every item in the edit list's adapter back to the app provider as one batch. The batch
 * holds one update per item, keyed by the item's package and filled from AppContract.toValues.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

import apps.arcapps.cleaner.data.database.AppContract;
import apps.arcapps.cleaner.feature.appmanager.AppInfoBase;

final class SaveAppsRunnable implements Runnable {
    final GameboostEditActivity activity;

    SaveAppsRunnable(GameboostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArrayList apps = ((GameboostEditAdapter) this.activity.mListView.getAdapter()).getItems();
        ContentResolver contentResolver = this.activity.getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            AppInfoBase app = (AppInfoBase) it.next();
            // Each update targets the row keyed by the item's package.
            operations.add(ContentProviderOperation.newUpdate(AppContract.uriForPackage(app.packageName)).withValues(AppContract.toValues(app)).build());
        }
        // An empty list sends no batch at all.
        if (operations.size() > 0) {
            try {
                // The batch goes to this provider authority. A remote or operation failure is only
                // printed, and the batch is not sent again.
                contentResolver.applyBatch("apps.arcapps.cleaner.apps.provider", operations);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
        }
    }
}
