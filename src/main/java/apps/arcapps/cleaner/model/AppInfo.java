/*
 * Immutable pair of a package name and its application label; toString prints the class name with
 * both fields, which suits log output.
 */
package apps.arcapps.cleaner.model;

/**
 * Associate package names and application names
 */
public final class AppInfo {
  public final String packageName;

  public final String appName;

  public AppInfo(String packageName, String appName) {
    this.packageName = packageName;
    this.appName = appName;
  }

  @Override public final String toString() {
    return getClass().getName() + "[" + "packageName=" + packageName + ", appName=" + appName + "]";
  }
}
