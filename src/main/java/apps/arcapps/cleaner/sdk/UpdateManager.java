/*
 * Starts the update library. UpdateAgent is first initialised with fixed identifiers and a
 * callback, then its engine is configured with the UIHelper singleton as UI handler, localized
 * dialog strings and the server URL.
 */
package apps.arcapps.cleaner.sdk;

import android.content.Context;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.sdk.update.UIHelper;
import apps.arcapps.cleaner.utils.HttpHelper;

import com.ralnevo.update.UpdateAgent;
import com.ralnevo.update.UpdateConfig;

public final class UpdateManager {
  /**
   * 应用升级检测
   *
   * @param context 上下文
   */
  public static void checkForUpdate(Context context, boolean isShowLaunterActivity) {
    UpdateAgent.init(context, "clean" , "aqc", 6, new UpdateCallback());
    // 创建UIHandler
    UIHelper uiHelper = UIHelper.getInstance(context);
    UpdateAgent.initUpdateEngine(new UpdateConfig(uiHelper
        , context.getString(R.string.new_version),
        String.format(context.getString(R.string.downloading), context.getString(R.string.app_name)),
        HttpHelper.serverUrl("")), UpdateAgent.getAppKey(), UpdateAgent.getChannel());
  }
}
