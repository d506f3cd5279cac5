/*
 * Shows installed apps in a RecyclerView, each with a mute toggle. updateItems replaces the rows
 * and clears the user-change flag. Tapping a row flips that app's selected state, redraws the row,
 * sets the flag and shows a toast. A selected app counts as not muted, so getMutedPackages returns
 * the package names of the unselected rows. isUserChanged reports whether any toggle happened
 * since the last update or reset.
 */
package apps.arcapps.cleaner.feature.mutenotification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.mutenotification.MutedAppInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppNotificationAdapter extends android.support.v7.widget.RecyclerView.Adapter
{
    /**
     * Holds one app row; bind must run before any click, because onItemClick acts on the item that
     * bind stored.
     */
    public class AppNotificationItemViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder
    {

        public AppNotificationItemViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        public final void bind(MutedAppInfo appInfo)
        {
            item = appInfo;
            appNameTextView.setText(appInfo.name);
            int iconRes;
            // Selected means notifications are allowed, so the row shows the mute_off icon;
            // unselected rows show mute_on.
            if(appInfo.isSelected())
                iconRes = R.drawable.icon_notification_mute_off;
            else
                iconRes = R.drawable.icon_notification_mute_on;
            mutedNotifIndicatorImageView.setImageResource(iconRes);
            // The icon is loaded from iconUri; if that fails, AppIconLoadCallback falls back to the
            // package icon.
            Picasso.with(appIconImageView.getContext()).load(appInfo.iconUri).fit().centerCrop().into(appIconImageView, new AppIconLoadCallback(this, appInfo));
        }

        @OnClick(R.id.container)
        public void onItemClick(View view)
        {
            // The row is found with items.indexOf, so the item must still be in the adapter's list
            // for the right row to redraw.
            item.setSelected(!item.isSelected());
            notifyItemChanged(items.indexOf(item));
            userChanged = true;
            Context context = view.getContext().getApplicationContext();
            // The toast is chosen after the flip, so a now-selected app gets the unmute text.
            Toast.makeText(context, context.getResources().getString(item.isSelected() ? R.string.unmute_app_toggle_toast : R.string.mute_app_toggle_toast, item.name), Toast.LENGTH_SHORT).show();
        }

        private MutedAppInfo item;

        @BindView(R.id.app_icon)
        ImageView appIconImageView;
        @BindView(R.id.app_name)
        TextView appNameTextView;
        @BindView(R.id.muted_indicator)
        ImageView mutedNotifIndicatorImageView;


    }


    public AppNotificationAdapter()
    {
        items = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewholder, int i)
    {
        ((AppNotificationItemViewHolder)viewholder).bind(items.get(i));
    }

    @Override
    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return new AppNotificationItemViewHolder(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.app_notification_item, viewgroup, false));
    }

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list do
     * not reach it. A fresh list counts as not changed by the user.
     */
    public final void updateItems(List<MutedAppInfo> list)
    {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
        userChanged = false;
    }

    // Apps that are not selected are the muted ones
    public final List<String> getMutedPackages()
    {
        ArrayList<String> packageNames = new ArrayList<>();
        Iterator<MutedAppInfo> iterator = items.iterator();
        // Visits each row once and keeps list order; an empty adapter gives an empty list.
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            MutedAppInfo item = iterator.next();
            if(!item.isSelected())
            {
                packageNames.add(item.packageName);
            }
        } while(true);
        return packageNames;
    }

    public final boolean isUserChanged()
    {
        return userChanged;
    }

    public final void resetUserChanged()
    {
        userChanged = false;
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    /**
     * Read by onBindViewHolder for each position and searched by each holder's onItemClick to find
     * its row.
     */
    private final ArrayList<MutedAppInfo> items;
    /**
     * True once any row has been toggled since the last updateItems or resetUserChanged.
     */
    private boolean userChanged;
}
