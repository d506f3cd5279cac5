/*
 * Binds notification rows. For each StatusBarNotificationWrapper it fills in the title, text and
 * post time, loads the posting app's icon with Picasso, and makes a tap send the notification's
 * content intent. createViewHolder inflates the row and sets the app font on the description once.
 * Everything else is redone on each bind because holders are reused.
 */
package apps.arcapps.cleaner.feature.mutenotification.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.mutenotification.StatusBarNotificationWrapper;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ClassBinder;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.cleaner.utils.PackageUtils;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public final class NotificationBinder
    implements ClassBinder
{

    public NotificationBinder()
    {
    }

    @Override
    public final Class<? extends StatusBarNotificationWrapper>[] getClasses() {
        return (new Class[] {
            StatusBarNotificationWrapper.class
        });
    }

    @Override
    public final BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        FontManager.applyTypeface(parent.getContext().getAssets(), (TextView)ButterKnife.findById(view, R.id.description));
        return new BinderViewHolder(view);
    }

    @Override
    public final void bindViewHolder(BinderViewHolder holder, @NonNull Object obj) {
        StatusBarNotificationWrapper item = (StatusBarNotificationWrapper)obj;
        // Restores full opacity, so a reused row shows opaque whatever alpha its view was left
        // with.
        holder.itemView.setAlpha(1.0F);
        TextView descriptionView = ButterKnife.findById(holder.itemView, R.id.description);
        TextView timeView = ButterKnife.findById(holder.itemView, R.id.time);
        ImageView iconView = ButterKnife.findById(holder.itemView, R.id.icon);
        ((TextView)ButterKnife.findById(holder.itemView, R.id.title)).setText(item.getTitle());
        descriptionView.setText(item.getText());
        long postTime = item.getPostTime();
        Context context = holder.itemView.getContext();
        // Post time follows the device's 12/24-hour setting
        String pattern;
        if(DateFormat.is24HourFormat(context))
            pattern = "HH:mm";
        else
            pattern = "hh:mm a";
        // The epoch-millisecond post time is read in the device's default zone. Example: a
        // notification posted at 14:05 local time shows 14:05 in 24-hour mode, and 02:05 PM in
        // 12-hour mode with an English locale.
        timeView.setText(LocalDateTime.ofInstant(Instant.ofEpochMilli(postTime), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern)));
        // The icon URI is built from the package name, and IconLoadCallback falls back to the
        // package icon if loading fails. fit with centerCrop fills the view exactly.
        Picasso.with(iconView.getContext()).load(PackageUtils.getIconUri(iconView.getContext().getPackageManager(), item.getPackageName())).fit().centerCrop().into(iconView, new IconLoadCallback(this, iconView, item));
        holder.itemView.setOnClickListener(new ContentClickListener(this, item));
    }
}
