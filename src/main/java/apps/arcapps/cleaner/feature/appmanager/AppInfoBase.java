package apps.arcapps.cleaner.feature.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * Holder with public mutable fields; defaults are set inline.
 */
public class AppInfoBase {
  public ApplicationInfo appInfo = null; // app info

  public String packageName = null; // package name
  public boolean systemApp = false; // whether system app
  public boolean visible = true; // whether display to the list
  public Drawable icon = null; // icon
  public int versionCode = 0; // version code
  public boolean checked = false; // whether check box is ON
  public String label = null; // app name
  public PackageManager packageManager = null; // package manager
  public ResolveInfo resolveInfo = null; // initial activity info
  public boolean launchable = false; // is launchable
  public boolean hidden = false; // whether hidden
  /**
   * cached tells whether cacheSize holds a real value; until then cacheSize stays -1.
   */
  public boolean cached = false; // whether cache size was acquired
  public long cacheSize = -1; // app cache size
  public String installerName = null;
  public int gameboostOn = 0;
  public int tabIndex = 0;
  public String appName = null; // name shown in the game boost lists
  public boolean isAddItem = false; // the game boost grid entry that opens the game editor
}
