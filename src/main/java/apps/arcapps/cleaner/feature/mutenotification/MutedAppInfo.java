/*
 * Row model built from AppInfo entries: createList maps each entry to its package, name and icon
 * URI, and callers toggle the selected flag, which compareTo checks first when sorting.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row model for the muted-apps picker; iconUri holds an icon URI from PackageUtils.
 */
public final class MutedAppInfo implements Comparable {
    public final String iconUri;
    public final String name;
    public final String packageName;

    // Selected apps come first, then ordered by name with null names last
    @Override
    public final int compareTo(@NonNull Object o) {
        // Comparable is raw, so comparing with anything other than a MutedAppInfo throws
        // ClassCastException.
        MutedAppInfo other = (MutedAppInfo) o;

        int result = this.selected == other.selected ? 0 : !this.selected ? 1 : -1;
        if (result == 0) {
            // Example: for names "Mail" and null, this="Mail" gives -1, the reverse gives 1, and
            // two nulls give 0; two non-null names use case-sensitive String order.
            result = this.name != null && other.name != null ? this.name.compareTo(other.name) : this.name == null ? other.name != null ? 1 : 0 : -1;
        }
        return result;
    }

    private boolean selected;

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    private MutedAppInfo(String packageName, String name, String iconUri) {
        this.packageName = packageName;
        this.name = name;
        this.iconUri = iconUri;
    }

    /**
     * The output keeps input order and size, and every row starts unselected.
     */
    public static List<MutedAppInfo> createList(List<AppInfo> list, PackageManager packageManager) {
        List<MutedAppInfo> mutedApps = new ArrayList<>(list.size());
        for (AppInfo appInfo : list) {
            mutedApps.add(new MutedAppInfo(appInfo.getPackageName(), appInfo.getName(), PackageUtils.getIconUri(packageManager, appInfo.getPackageName())));
        }
        return mutedApps;
    }
}
