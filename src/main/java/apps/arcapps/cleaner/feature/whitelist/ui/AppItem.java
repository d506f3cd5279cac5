/*
 * One row of a whitelist screen: an app's package and display name, held in an AppInfo, plus a
 * checked flag. The flag starts false and flips each time the adapter's row is tapped.
 */
package apps.arcapps.cleaner.feature.whitelist.ui;

import apps.arcapps.cleaner.model.AppInfo;

public final class AppItem {
    private final AppInfo info;
    private boolean checked;

    public AppItem(String packageName, String appName) {
        info = new AppInfo(packageName, appName);
    }

    public final String getPackageName() {
        return info.packageName;
    }

    public final String getAppName() {
        return info.appName;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean isChecked) {
        checked = isChecked;
    }

    public final void toggle() {
        checked = !checked;
    }
}
