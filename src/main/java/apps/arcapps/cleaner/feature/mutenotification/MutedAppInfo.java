package apps.arcapps.cleaner.feature.mutenotification;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row model for the muted-apps picker; label holds an icon URI from PackageUtils, not display
 * text.
 */
public final class MutedAppInfo implements Comparable {
    public final String label;
    public final String name;
    public final String packageName;

    // Selected apps come first, then ordered by name with null names last
    @Override
    public final int compareTo(@NonNull Object o) {
        // Throws ClassCastException when compared with anything other than a MutedAppInfo.
        MutedAppInfo obj = (MutedAppInfo) o;

        // Example: a selected "Zoo" sorts before an unselected "App".
        int i2 = this.selected == obj.selected ? 0 : !this.selected ? 1 : -1;
        if (i2 == 0) {
            i2 = this.name != null && obj.name != null ? this.name.compareTo(obj.name) : this.name == null ? obj.name != null ? 1 : 0 : -1;
        }
        return i2;
    }

    private boolean selected;

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    private MutedAppInfo(String str, String str2, String str3) {
        this.packageName = str;
        this.name = str2;
        this.label = str3;
    }

    /**
     * Builds one unselected entry per AppInfo, in the input order.
     */
    public static List<MutedAppInfo> createList(List<AppInfo> list, PackageManager packageManager) {
        List<MutedAppInfo> arrayList = new ArrayList<>(list.size());
        for (AppInfo mutedAppInfo : list) {
            arrayList.add(new MutedAppInfo(mutedAppInfo.getPackageName(), mutedAppInfo.getName(), PackageUtils.getIconUri(packageManager, mutedAppInfo.getPackageName())));
        }
        return arrayList;
    }
}
