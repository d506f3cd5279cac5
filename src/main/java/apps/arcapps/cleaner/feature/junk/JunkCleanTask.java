/*
 * Walks every group and, for each selected child, applies its section's action: deleting a cache
 * child's file paths, deleting an obsolete APK at the path held in its title, or killing
 * memory-boost processes. Children that are both selected and selectable are set aside before
 * that. Groups of any other section type are walked, but nothing is done to them. The task returns
 * null.
 */
package apps.arcapps.cleaner.feature.junk;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.text.TextUtils;

import apps.arcapps.cleaner.feature.junk.model.JunkChildItem;
import apps.arcapps.cleaner.feature.junk.model.JunkFileUtils;
import apps.arcapps.cleaner.feature.junk.model.JunkGroupItem;
import apps.arcapps.cleaner.utils.BackgroundTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class JunkCleanTask extends BackgroundTask {

  private Context context;
  private ActivityManager activityManager;
  private ArrayList<JunkGroupItem> items;

  public JunkCleanTask(Context context, ArrayList<JunkGroupItem> items) {
    this.context = context;
    this.items = items;
    this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    // A null list cleans nothing.
    if (items != null) {
      for (JunkGroupItem group : items) {
        for (int childPosition = 0; childPosition < group.children.size(); childPosition++) {
          // Only children with selected set are processed.
          if (group.children.get(childPosition).selected) {
            boolean handled = false;
            JunkChildItem item = group.children.get(childPosition);

            // The selected check repeats the outer one, so selectable alone decides whether a
            // child is set aside here.
            if (item.selected && item.selectable) {
              handled = true;
              PackageManager pm = context.getPackageManager();
              File file = Environment.getDataDirectory();
              StatFs statFs = new StatFs(file.getPath());
              long blocks = statFs.getAvailableBlocks();
              long blocksize = statFs.getBlockSize();
            }

            // Children that are both selected and selectable skip the per-section cleaning below.
            if (!handled) {
              if (group.sectionType == JunkGroupItem.SectionType.CACHE_JUNK) {
                    cleanCache(group.children.get(childPosition));
              } else if (group.sectionType == JunkGroupItem.SectionType.OBSOLETE_APK) {
                JunkChildItem childItem = group.children.get(childPosition);
                // The title holds the APK path; an empty or null title deletes nothing.
                if (!TextUtils.isEmpty(childItem.title)) {
                  JunkFileUtils.deleteRecursively(new File(childItem.title));
                }
              } else if (group.sectionType == JunkGroupItem.SectionType.MEMORY_BOOST) {
                // Up to 200 running services are fetched once per selected child.
                List<RunningServiceInfo> runningServices = activityManager.getRunningServices(200);
                // Each pass goes over every selected child of the group, not just the current one,
                // and the whole kill sequence runs twice.
                for (int j = 0; j < 2; j++) {
                  for (int i = 0; i < group.children.size(); i++) {
                    if (group.children.get(i).selected) {
                      String processName = group.children.get(i).processInfo.processName;
                      int processId = group.children.get(i).processInfo.processId;
                      for (int k = 0; k < runningServices.size(); k++) {
                        // Substring match: for a child named com.x, a service running in
                        // com.x:remote also matches and is killed by its pid.
                        if (runningServices.get(k).process.contains(processName)) {
                          Process.killProcess(runningServices.get(k).pid);
                        }
                      }
                      // After matching services, the child's own pid is killed and the system is
                      // asked to kill background processes of that name.
                      Process.killProcess(processId);
                      activityManager.killBackgroundProcesses(processName);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return null;
  }


  /**
   * Deletes each file item's path recursively; items with an empty path are skipped.
   */
  private static void cleanCache(JunkChildItem childItem) {
    for (int i = 0; i < childItem.fileItems.size(); i++) {
      if (!TextUtils.isEmpty(childItem.fileItems.get(i).path)) {
        JunkFileUtils.deleteRecursively(new File(childItem.fileItems.get(i).path));
      }
    }
  }
}
