/*
 * Opens what a notification row points to. On each click it fetches the wrapper's content intent
 * at that moment and sends it, and does nothing when the notification has no content intent.
 */
package apps.arcapps.cleaner.feature.mutenotification.binder;

import android.app.PendingIntent;
import android.view.View;

import apps.arcapps.cleaner.feature.mutenotification.StatusBarNotificationWrapper;

final class ContentClickListener
    implements android.view.View.OnClickListener
{

    final NotificationBinder binder;
    final StatusBarNotificationWrapper item;

    ContentClickListener(NotificationBinder binder, StatusBarNotificationWrapper item)
    {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        PendingIntent contentIntent = item.getContentIntent();
        if(contentIntent != null)
        {
            try
            {
                contentIntent.send();
            }
            // A cancelled intent simply opens nothing
            catch(PendingIntent.CanceledException e) { }
        }
    }
}
