/*
 * Background task that searches the external storage root through JunkFileUtils.findFiles and
 * hands the found paths, together with the caller's cacheMap, to JunkFileUtils.buildJunkItems,
 * whose result becomes the task's return value. FileCacheResultTask extends it to consume that
 * result.
 */
package apps.arcapps.cleaner.feature.junk;

import android.content.Context;
import android.os.Environment;

import apps.arcapps.cleaner.feature.junk.model.JunkFileItem;
import apps.arcapps.cleaner.feature.junk.model.JunkFileUtils;
import apps.arcapps.cleaner.utils.BackgroundTask;

import java.util.Map;

public class FileCacheLoadTask extends BackgroundTask {

  private Context context;
  private Map<String, JunkFileItem> cacheMap;

  public FileCacheLoadTask(Context context, Map<String, JunkFileItem> cacheMap) {
    this.context = context;
    this.cacheMap = cacheMap;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    String externalWriteSDPath = Environment.getExternalStorageDirectory().toString();
    String[] files = JunkFileUtils.findFiles(externalWriteSDPath, new String[] {
    });

    return JunkFileUtils.buildJunkItems(context, files, cacheMap);
  }
}
