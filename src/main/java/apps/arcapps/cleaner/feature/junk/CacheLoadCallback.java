/*
 * Turns the installed-app list into one JunkFileItem per package, keyed by package name in the
 * activity's sectionItemsByKey, then starts JunkSizeTask to fill in each package's cache size.
 * Whitelisted packages start unselected, and the size task is not started once the activity is
 * cancelled.
 */
package apps.arcapps.cleaner.feature.junk;

import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.data.repo.AppListSource;
import apps.arcapps.cleaner.feature.junk.model.JunkFileItem;
import apps.arcapps.cleaner.feature.whitelist.JunkWhitelist;
import apps.arcapps.cleaner.log.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class CacheLoadCallback implements AppListSource.AppListCallback {
  final JunkActivity activity;

  CacheLoadCallback(JunkActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAppsLoaded(List<AppInfo> result) {
    Logger.log("JunkActivity", "getInstalledApplicationsCache onload, size: %d", result.size());
    // An empty list leaves sectionItemsByKey as it was and starts no size task.
    if(result.size() > 0) {
      activity.sectionItemsByKey = new HashMap<>();
      JunkFileItem item;
      Collection<String> ignorePackages = JunkWhitelist.getInstance(activity).getPackages();
      for (int i = 0; i < result.size(); i++) {
        item = new JunkFileItem();
        item.name = result.get(i).getName();
        item.groupKey = result.get(i).getPackageName();
        if(ignorePackages.contains(item.groupKey)) {
          item.selected = false;
        }
        activity.sectionItemsByKey.put(item.groupKey, item);
      }
      // Max is the number of distinct packages: two apps with the same package name collapse into
      // one map entry, so three results with one duplicate give a max of 2.
      activity.mProgressBar.setMax(activity.sectionItemsByKey.size());
      if (!activity.cancelled) {
        activity.cacheSizeTask = new JunkSizeTask(activity, activity.progressListener, activity.sectionItemsByKey);
        activity.cacheSizeTask.execute(new Void[0]);
      }
    }
  }

}
