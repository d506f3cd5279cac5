/*
 * Consumes the file-cache scan result: builds a system-cache child from the per-package sizes in
 * sectionItemsByKey, merges it with the scanned children, and fills every CACHE_JUNK group with
 * them and their combined size. It also ends the loading state of adapter group 0 no sooner than 3
 * seconds after the scan started, then posts showResultsIfReady. Nothing changes once the activity
 * is cancelled.
 */
package apps.arcapps.cleaner.feature.junk;

import android.content.Context;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.junk.model.JunkChildItem;
import apps.arcapps.cleaner.feature.junk.model.JunkFileItem;
import apps.arcapps.cleaner.feature.junk.model.JunkFileUtils;
import apps.arcapps.cleaner.feature.junk.model.JunkGroupItem;
import apps.arcapps.cleaner.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class FileCacheResultTask extends FileCacheLoadTask {
  final JunkActivity activity;

  FileCacheResultTask(JunkActivity activity, Context context, Map cacheMap) {
    super(context, cacheMap);
    this.activity = activity;
  }

  @Override
  protected final void onPostExecute(Object o) {
    // Unchecked cast: doInBackground must return a list of JunkChildItem.
    List<JunkChildItem> result = (List<JunkChildItem>) o;
    Logger.log("JunkActivity", "getFileCache post execute size: %d", result.size());
    if (!activity.cancelled) {
      ArrayList<JunkChildItem> cacheItems = new ArrayList<>();

      JunkChildItem systemChildCache = JunkFileUtils.buildJunkGroup(activity.sectionItemsByKey);
      systemChildCache.selectable = true;
      systemChildCache.subtitle = activity.getString(R.string.junk_system_cache);
      systemChildCache.icon = activity.getResources().getDrawable(R.drawable.icon_junk_systemcache);
      systemChildCache.selected = true;

      // The system cache total is the sum of each package item's size as set by JunkSizeTask.
      for (JunkFileItem fileItem : systemChildCache.files) {
        systemChildCache.totalSize += fileItem.size;
      }

      //Ignore system cache if at most 25000 bytes
      if (systemChildCache.totalSize <= 25000) {
        // A total of exactly 25000 is dropped, while 25001 keeps the child as the first entry.
        systemChildCache = null;
      }

      if (systemChildCache != null) {
        cacheItems.add(systemChildCache);
      }

      // Scanned children follow the system-cache child, so it is listed first when present.
      cacheItems.addAll(result);

      long totalSize = 0;
      for (JunkChildItem item : cacheItems) {
        totalSize += item.totalSize;
      }

      //设置最小检测时间为3秒
      final long elapsed = System.currentTimeMillis() - activity.startTimeMillis;
      long minScanTime = TimeUnit.SECONDS.toMillis(3);
      // Example: a scan that took 1200 ms delays the reset by 1800 ms, and one that took 3500 ms
      // resets immediately.
      if (elapsed < minScanTime) {
        long delayTime = minScanTime - elapsed;
        activity.delayHandler.postDelayed(new DelayedLoadingReset(this), delayTime);
      } else {
        activity.multiAdapter.getGroupItem(0).isLoading = false;
        activity.multiAdapter.notifyDataSetChanged();
      }

      // Every group of type CACHE_JUNK receives the same children and total; other sections are
      // left untouched.
      for (JunkGroupItem group : activity.groups) {
        if (group.sectionType == JunkGroupItem.SectionType.CACHE_JUNK) {
          group.title = activity.getString(R.string.junk_loading_section_cache_junk);
          group.totalSize = totalSize;
          group.allSelected = true;
          group.scanning = false;
          group.children.addAll(cacheItems);
        }
      }

      //数据加载完毕，通知界面显示结果
      activity.uiHandler.post(new JunkActivityRefreshRunnable(this));
    }
  }
}
