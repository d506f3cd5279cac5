/*
 * An immutable snapshot of an installed app for list display, built from `AppInfo` plus an icon
 * URI taken from the package manager. Only the selection flag changes after construction.
 * `withSize` yields a copy with a new size, and `fromList` converts a whole list in order.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.content.pm.PackageManager;

import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public final class PackageItem {
    public final String packageName;
    public final String label;
    public final boolean enabled;
    public final long firstInstallTime;
    /**
     * -1 means unknown; `hasSize` and the size comparator rely on that value.
     */
    public final long size;
    public final String iconUri;
    /**
     * List selection state; it starts false in every new instance, including copies made by
     * `withSize`.
     */
    private boolean selected;

    private PackageItem(String packageName, String name, boolean enabled,
                        long firstInstallTime, long size, String iconUri) {
        this.packageName = packageName;
        this.label = name;
        this.enabled = enabled;
        this.firstInstallTime = firstInstallTime;
        this.size = size;
        this.iconUri = iconUri;
    }

    public final boolean hasSize() {
        return this.size != -1;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final String toString() {
        return this.getClass().getName() + "[packageName=" + packageName + ", name=" + label
                + ", firstInstallTime=" + firstInstallTime + ", iconUri=" + iconUri
                + ", size=" + size + ", enabled=" + enabled + "]";
    }

    /**
     * Returns a new object rather than changing `item`, so the copy's selection flag is false even
     * if `item` was selected.
     */
    public static PackageItem withSize(PackageItem item, long size) {
        return new PackageItem(
                /*packageName =*/  item.packageName,
                /*    name    =*/  item.label,
                /*   enabled  =*/  item.enabled,
                /*firstInstall=*/  item.firstInstallTime,
                /*    size    =*/  size,
                /*   iconUri  =*/  item.iconUri
        );
    }

    public static PackageItem from(AppInfo appInfo, PackageManager pm) {
        return new PackageItem(
                /*packageName =*/  appInfo.getPackageName(),
                /*      name  =*/  appInfo.getName(),
                /*      enable=*/  appInfo.isEnabled(),
                /* first install =*/  appInfo.getFirstInstallTime(),
                /*      size  =*/  appInfo.getSize(),
                /* icon uri   =*/  PackageUtils.getIconUri(pm, appInfo.getPackageName())
        );
    }

    /**
     * The output keeps the input order and has the same length; the capacity is preset to the
     * input size.
     */
    public static List<PackageItem> fromList(List<AppInfo> apps, PackageManager pm) {
        List<PackageItem> packageList = new ArrayList<>(apps.size());
        for (AppInfo app : apps) {
            packageList.add(PackageItem.from(app, pm));
        }
        return packageList;
    }
}
