/*
 * Orders notifications for the Collections.sort call in setNotifications by passing both to
 * StatusBarNotificationWrapper.comparePostTime. Both arguments must be wrappers, or the casts
 * fail.
 */
package apps.arcapps.cleaner.feature.mutenotification.adapter;

import apps.arcapps.cleaner.feature.mutenotification.StatusBarNotificationWrapper;

import java.util.Comparator;

final class TimestampComparator
    implements Comparator
{

    final NotificationListAdapter adapter;

    TimestampComparator(NotificationListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object first, Object second)
    {
        return StatusBarNotificationWrapper.comparePostTime((StatusBarNotificationWrapper)first, (StatusBarNotificationWrapper)second);
    }
}
