package apps.arcapps.cleaner.feature.mutenotification.adapter;

import apps.arcapps.cleaner.feature.mutenotification.StatusBarNotificationWrapper;

import java.util.Comparator;

final class TimestampComparator
    implements Comparator
{

    final NotificationListAdapter adapter;

    TimestampComparator(NotificationListAdapter notificationlistadapter)
    {
        adapter = notificationlistadapter;
    }

    /**
     * Casts both arguments, so only wrappers may be sorted with this comparator.
     */
    @Override
    public final int compare(Object obj, Object obj1)
    {
        return StatusBarNotificationWrapper.comparePostTime((StatusBarNotificationWrapper)obj, (StatusBarNotificationWrapper)obj1);
    }
}
