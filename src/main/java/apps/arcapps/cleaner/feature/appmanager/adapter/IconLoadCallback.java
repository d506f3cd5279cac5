/*
 * Picasso callback for an installed-app row. A successful load needs no action. When the load
 * fails, the icon view gets the drawable PackageUtils.getIcon returns for the item's package name.
 */
package apps.arcapps.cleaner.feature.appmanager.adapter;

import apps.arcapps.cleaner.feature.appmanager.PackageItem;
import apps.arcapps.cleaner.utils.PackageUtils;

import com.squareup.picasso.Callback;

final class IconLoadCallback implements Callback {
    final PackageItem item;
    final InstalledAppAdapter.AppItemViewHolder holder;

    IconLoadCallback(InstalledAppAdapter.AppItemViewHolder holder, PackageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onError() {
        holder.imgAppIcon.setImageDrawable(PackageUtils.getIcon(item.packageName));
    }
}
