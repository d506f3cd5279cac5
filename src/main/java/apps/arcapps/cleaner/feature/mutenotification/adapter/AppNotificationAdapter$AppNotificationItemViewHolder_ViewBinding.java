/*
 * Connects one app row's views to its AppNotificationItemViewHolder. It looks up the icon, name
 * and mute indicator by id and stores them in the holder's fields, then sends container clicks to
 * the holder's onItemClick through a ToggleClickListener.
 */
package apps.arcapps.cleaner.feature.mutenotification.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AppNotificationAdapter$AppNotificationItemViewHolder_ViewBinding
    implements Unbinder
{

    private AppNotificationAdapter.AppNotificationItemViewHolder target;
    private View containerView;

    @UiThread
    public AppNotificationAdapter$AppNotificationItemViewHolder_ViewBinding(final AppNotificationAdapter.AppNotificationItemViewHolder target, View view)
    {
        this.target = target;
        // Each findRequiredView call fails if the id is missing from the inflated layout or the
        // view has a different type, so app_notification_item must contain all four ids.
        target.appIconImageView = Utils.findRequiredViewAsType(view, R.id.app_icon, "field 'appIconImageView'", ImageView.class);
        target.appNameTextView = Utils.findRequiredViewAsType(view, R.id.app_name, "field 'appNameTextView'", TextView.class);
        target.mutedNotifIndicatorImageView = Utils.findRequiredViewAsType(view, R.id.muted_indicator, "field 'mutedNotifIndicatorImageView'", ImageView.class);
        containerView = Utils.findRequiredView(view, R.id.container, "method 'onItemClick'");
        containerView.setOnClickListener(new ToggleClickListener(this, target));
    }

    @Override
    public void unbind()
    {
    }
}
