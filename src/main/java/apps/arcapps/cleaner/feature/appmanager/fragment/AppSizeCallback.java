/*
 * Adds a newly inserted app to the installed list once its size lookup ends. The item gets the
 * loaded size when there is one and is added as built otherwise, so the app appears either way.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import apps.arcapps.cleaner.feature.appmanager.AppSizeLoader;
import apps.arcapps.cleaner.feature.appmanager.PackageItem;

final class AppSizeCallback implements AppSizeLoader.SizeLoadListener {
    final InstalledRepoListener outer;
    final PackageItem item;

    AppSizeCallback(InstalledRepoListener outer, PackageItem pkg) {
        this.outer = outer;
        this.item = pkg;
    }

    @Override
    public final void onSizeLoaded(long size) {
        outer.fragment.adapter.add(PackageItem.withSize(this.item, size));
    }

    @Override
    public final void onSizeUnavailable() {
        outer.fragment.adapter.add(this.item);
    }
}
