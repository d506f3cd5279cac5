/*
 * Shows notifications in a RecyclerView, grouped under day headers. The flat items list mixes
 * DayLabel headers, notification rows and MutedNotificationsPlaceholder rows. Each row object and
 * view type is passed to binderRegistry, where the three binders registered in the constructor
 * declare which classes they handle. setNotifications rebuilds every row from a full list.
 * insertNotification and removeNotification change items in place and send exact change notices,
 * so a header appears with its first notification and goes away with its last.
 */
package apps.arcapps.cleaner.feature.mutenotification.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import apps.arcapps.cleaner.feature.mutenotification.DayLabel;
import apps.arcapps.cleaner.feature.mutenotification.MutedNotificationsPlaceholder;
import apps.arcapps.cleaner.feature.mutenotification.StatusBarNotificationWrapper;
import apps.arcapps.cleaner.feature.mutenotification.binder.HeaderBinder;
import apps.arcapps.cleaner.feature.mutenotification.binder.MutedNativeAdBinder;
import apps.arcapps.cleaner.feature.mutenotification.binder.NotificationBinder;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.MultiTypePool;
import apps.arcapps.cleaner.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class NotificationListAdapter extends android.support.v7.widget.RecyclerView.Adapter
{

    public NotificationListAdapter(Activity activity)
    {
        typeMap = new HashMap<>();
        items = new ArrayList<>();
        notifications = new ArrayList<>();
        this.activity = activity;
        binderRegistry = new MultiTypePool();
        binderRegistry.registerClassBinder(new NotificationBinder());
        binderRegistry.registerClassBinder(new HeaderBinder());
        binderRegistry.registerClassBinder(new MutedNativeAdBinder());
    }

    @Override
    public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position)
    {
        MultiTypePool.bindViewHolder((BinderViewHolder)holder, items.get(position));
    }

    @Override
    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return binderRegistry.createViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

    @Override
    public final int getItemViewType(int i)
    {
        return binderRegistry.getItemViewType(items.get(i));
    }

    /**
     * Sorts a copy with TimestampComparator and rebuilds items from notifications only, which
     * drops any placeholders. The header rule below expects the sorted daysSince values to never
     * decrease.
     */
    public final void setNotifications(List<StatusBarNotificationWrapper> list)
    {
        notifications.clear();
        notifications.addAll(list);
        Collections.sort(notifications, new TimestampComparator(this));
        items.clear();
        items.addAll(notifications);
        Resources resources = activity.getResources();
        ListIterator<Object> listiterator = items.listIterator();
        // -1 is below any day count of 0 or more, so the first notification gets a header.
        int lastDay = -1;
        // Put a day header in front of the first notification of each day
        do
        {
            if(!listiterator.hasNext())
            {
                break;
            }
            int day = TimeUtils.daysSince(((StatusBarNotificationWrapper)listiterator.next()).getPostTime());
            if(day > lastDay)
            {
                // Stepping back over the notification makes add place the header in front of it.
                // next then moves past the notification again, so the loop neither visits it twice
                // nor reads the header as a notification.
                listiterator.previous();
                listiterator.add(new DayLabel(day, resources));
                listiterator.next();
            } else
            {
                // lastDay keeps the highest day already given a header. Example: days 0,0,1,3 give
                // L0,n,n,L1,n,L3,n.
                day = lastDay;
            }
            lastDay = day;
        } while(true);
        notifyDataSetChanged();
    }

    /**
     * Puts the new notification in front of the first header with a later day, or in front of the
     * first listed notification for which comparePostTime(new, listed) is zero or less, whichever
     * comes first. It adds a header for its own day when the section it lands in has a header for
     * another day.
     */
    public final void insertNotification(StatusBarNotificationWrapper notification, Resources resources)
    {
        // Added at the front of notifications, whose size is what getNotificationCount reports.
        notifications.add(0, notification);
        int day = TimeUtils.daysSince(notification.getPostTime());
        // An empty adapter gets the header at position 0 and the notification at position 1.
        if(items.isEmpty())
        {
            items.add(new DayLabel(day, resources));
            items.add(notification);
            notifyItemRangeInserted(0, 2);
        } else
        {
            int headerDay = -1;
            int index = 0;
            while(index < items.size()) 
            {
                Object item = items.get(index);
                // Placeholders are skipped and do not change headerDay.
                if(!(item instanceof MutedNotificationsPlaceholder))
                {
                    if(item instanceof DayLabel)
                    {
                        headerDay = ((DayLabel)item).daysAgo;
                        // Example: a new day-1 notification that reaches header L2 puts L1 and
                        // itself where L2 was, and L2 moves down two places.
                        if(headerDay > day)
                        {
                            items.add(index, notification);
                            items.add(index, new DayLabel(day, resources));
                            notifyItemRangeInserted(index, 2);
                            return;
                        }
                    } else
                    if(item instanceof StatusBarNotificationWrapper)
                    {
                        if(StatusBarNotificationWrapper.comparePostTime(notification, (StatusBarNotificationWrapper)item) <= 0)
                        {
                            items.add(index, notification);
                            // Same day as the current section, so only the row is added. break
                            // then leaves index below the list size, which skips the append step.
                            if(headerDay == day)
                            {
                                notifyItemInserted(index);
                            } else
                            {
                                // The section has another day, so a header for the new day goes in
                                // front of the new row, and the pair fills index and index+1.
                                items.add(index, new DayLabel(day, resources));
                                notifyItemRangeInserted(index, 2);
                                return;
                            }
                            break;
                        }
                    }
                }
                index++;
            }
            // Older than every listed notification, or only placeholders listed: it goes last,
            // under a header of its own unless the last header is already its day.
            if(index == items.size())
            {
                if(headerDay != day)
                {
                    items.add(new DayLabel(day, resources));
                }
                items.add(notification);
                // The range covers one or two rows, depending on whether a header was added.
                notifyItemRangeInserted(index, items.size() - index);
            }
        }
    }

    /**
     * Removes the row. When it was the only notification under its header, the header goes too,
     * along with any placeholders between that header and the next header or the end of the list.
     */
    public final void removeNotification(StatusBarNotificationWrapper notification)
    {
        notifications.remove(notification);
        int index = items.indexOf(notification);
        // A notification that is not in items only changes the notifications list.
        if(index != -1)
        {
            // start scans back and end scans forward from the removed row, looking for another
            // notification under the same header.
            int start = index - 1;
            int end = index + 1;
            boolean removeHeader;
            // The day header goes too when no other notification is left under it
            while(true)
            {
                if(start < 0)
                {
                    removeHeader = true;
                    break;
                }
                Object item = items.get(start);
                if(item instanceof DayLabel)
                {
                    start--;
                    removeHeader = true;
                    break;
                }
                // An earlier notification under the same header keeps the header, so only the row
                // itself is removed.
                if(item instanceof StatusBarNotificationWrapper)
                {
                    removeHeader = false;
                    break;
                }
                start--;
            }
            // start now indexes the header, or 0 when none was found.
            start++;
            if(removeHeader)
            {
                // The scan stops at the next header or the end of the list; a later notification
                // under this header keeps it.
                for(; end < items.size(); end++)
                {
                    Object item = items.get(end);
                    if(item instanceof DayLabel)
                    {
                        break;
                    }
                    if(item instanceof StatusBarNotificationWrapper)
                    {
                        removeHeader = false;
                        break;
                    }
                }
            }
            if(removeHeader)
            {
                // Example: with items L0,a,L1,b, removing b leaves start on L1 at 2 and end at 4,
                // so count 2 removes L1 and b from position 2.
                int count = end - start;
                for(int removed = 0; removed < count; removed++)
                {
                    items.remove(start);
                }

                notifyItemRangeRemoved(start, count);
                return;
            }
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Throws ClassCastException when position i holds a header or placeholder, and
     * IndexOutOfBoundsException outside items.
     */
    public final StatusBarNotificationWrapper getNotification(int i)
        throws IndexOutOfBoundsException, ClassCastException
    {
        return (StatusBarNotificationWrapper)items.get(i);
    }

    public final void clearAll()
    {
        notifications.clear();
        items.clear();
        typeMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts notifications only; headers and placeholders are counted in getItemCount but not
     * here.
     */
    public final int getNotificationCount()
    {
        return notifications.size();
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    private final Map<Integer, MutedNotificationsPlaceholder> typeMap;
    private Activity activity;
    private final MultiTypePool binderRegistry;
    private final ArrayList<Object> items;
    private final ArrayList<StatusBarNotificationWrapper> notifications;
}
