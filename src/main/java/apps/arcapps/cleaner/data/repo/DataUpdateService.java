/*
 * Rebuilds the stored app list from PackageManager each time the service handles an intent. It
 * keeps installed apps other than this one and writes them into AppDataStore through sync, which
 * also notifies listeners. It then mirrors the user apps into a content provider with one batch.
 * IntentService runs onHandleIntent on a background thread, one intent at a time, so the
 * PackageManager and database work stays off the main thread.
 */
package apps.arcapps.cleaner.data.repo;

import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import apps.arcapps.cleaner.data.database.AppDataStore;

import java.util.ArrayList;
import java.util.List;

public class DataUpdateService extends IntentService {

    public DataUpdateService() {
        super("apps.arcapaps.cleaner.data.database.DataUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

                PackageManager pm = getPackageManager();
                List<AppInfo> apps = new ArrayList<>();
                AppRepository dataStore
                        = AppDataStore.getInstance(getApplicationContext());

                for (ApplicationInfo appInfo : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {

                        // Skips null entries, this app itself and packages that no longer resolve.
                        if (!AppInfoLoader.isOtherInstalledApp(appInfo, getApplicationContext())) {
                                continue;
                        }

                        apps.add(AppInfoLoader.createAppInfo(appInfo, pm));
                }

                // Update the database
                dataStore.sync(apps);

                updateProvider(apps);

    }

    /**
     * Only USER apps reach the provider. Each one gets an update of the rows carrying its package
     * name, and a final delete removes rows for every other package. Update operations change
     * existing rows only and add none. Example: user apps a and b yield two updates and a delete
     * with the selection app_package_name not in ('a','b').
     */
    private void updateProvider(List<AppInfo> data) {
                ContentResolver cr = getContentResolver();

                ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                List<String> packageNames = new ArrayList<>();
                for (AppInfo appInfo : data) {

                        if (!AppGroup.USER.equals(appInfo.getGroup())) {
                                continue;
                        }

                        ops.add(ContentProviderOperation
                                .newUpdate(apps.arcapps.cleaner.data.database.AppContract.CONTENT_URI)
                                .withValues(apps.arcapps.cleaner.data.database.AppContract.values(
                                        appInfo.getName(),
                                        appInfo.getPackageName()
                                ))
                                .withSelection("app_package_name = ?", new String[]{appInfo.getPackageName()})
                                .build());
                        packageNames.add(appInfo.getPackageName());
                }

                ops.add(ContentProviderOperation
                        .newDelete(apps.arcapps.cleaner.data.database.AppContract.CONTENT_URI)
                        .withSelection("app_package_name not in " + "('"
                                        + TextUtils.join("','", packageNames) + "')"
                                , null)
                        .build());

                if (ops.size() > 0) {
                        try {
                                // Any failure of the batch is printed and not rethrown, so the
                                // service still finishes normally.
                                cr.applyBatch("apps.arcapps.cleaner.apps.provider", ops);
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }
    }
}
