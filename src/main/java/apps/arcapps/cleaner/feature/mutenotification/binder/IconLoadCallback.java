/*
 * Picasso callback for a notification row's icon. If loading the icon URI fails, onError puts the
 * package icon from PackageUtils into the same image view, so the row still shows the posting
 * app's icon. Success needs no extra work.
 */
package apps.arcapps.cleaner.feature.mutenotification.binder;

import android.widget.ImageView;

import apps.arcapps.cleaner.feature.mutenotification.StatusBarNotificationWrapper;
import apps.arcapps.cleaner.utils.PackageUtils;

import com.squareup.picasso.Callback;

final class IconLoadCallback
    implements Callback
{

    final NotificationBinder binder;
    final ImageView imageView;
    final StatusBarNotificationWrapper item;

    IconLoadCallback(NotificationBinder binder, ImageView imageView, StatusBarNotificationWrapper item)
    {
        this.binder = binder;
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public final void onError()
    {
        imageView.getContext().getPackageManager();
        imageView.setImageDrawable(PackageUtils.getIcon(item.getPackageName()));
    }

    @Override
    public final void onSuccess()
    {
    }
}
