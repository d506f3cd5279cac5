/*
 * Supplies the row view for MutedNotificationsPlaceholder items in the notification list. It
 * inflates a small native ad layout, hides it and keeps its holder out of RecyclerView recycling.
 * Binding only turns off clicks on the title, the description and their container.
 */
package apps.arcapps.cleaner.feature.mutenotification.binder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.mutenotification.MutedNotificationsPlaceholder;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ClassBinder;

import butterknife.ButterKnife;

public final class MutedNativeAdBinder
    implements ClassBinder
{

    public MutedNativeAdBinder()
    {
    }

    @Override
    public final Class<? extends MutedNotificationsPlaceholder>[] getClasses() {
        return (new Class[] {
            MutedNotificationsPlaceholder.class
        });
    }

    @Override
    public final BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_native_ad_small_muted_notif, parent, false);
        // The row starts hidden.
        view.setVisibility(View.GONE);
        BinderViewHolder holder = new SimpleViewHolder(view);
        // Because the holder cannot be recycled, RecyclerView does not hand it to another
        // placeholder row, and whatever state is set on its view stays with this row.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public final void bindViewHolder(BinderViewHolder holder, @NonNull Object obj) {
        obj = (MutedNotificationsPlaceholder)obj;
        View view = holder.itemView;
        ButterKnife.findById(view, R.id.title_description_container).setClickable(false);
        ButterKnife.findById(view, R.id.feature_suggestions_title).setClickable(false);
        ButterKnife.findById(view, R.id.feature_suggestions_desc).setClickable(false);
    }
}
