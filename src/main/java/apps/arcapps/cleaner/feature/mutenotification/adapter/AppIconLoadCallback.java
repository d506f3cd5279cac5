/*
 * Picasso callback for one row of the app mute list: if loading the app icon fails, it puts the
 * package icon from PackageUtils into that row's icon view instead.
 */
package apps.arcapps.cleaner.feature.mutenotification.adapter;

import apps.arcapps.cleaner.feature.mutenotification.MutedAppInfo;
import apps.arcapps.cleaner.utils.PackageUtils;

import com.squareup.picasso.Callback;

final class AppIconLoadCallback
    implements Callback
{

    final AppNotificationAdapter.AppNotificationItemViewHolder holder;
    final MutedAppInfo item;

    AppIconLoadCallback(AppNotificationAdapter.AppNotificationItemViewHolder holder, MutedAppInfo item)
    {
        this.holder = holder;
        this.item = item;
    }

    /**
     * The icon is looked up by item.packageName, so a failed URI load still leaves the row with
     * the app's own icon.
     */
    @Override
    public final void onError()
    {
        holder.appIconImageView.getContext().getPackageManager();
        holder.appIconImageView.setImageDrawable(PackageUtils.getIcon(item.packageName));
    }

    @Override
    public final void onSuccess()
    {
    }
}
