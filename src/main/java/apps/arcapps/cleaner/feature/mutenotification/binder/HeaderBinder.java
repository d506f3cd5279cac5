/*
 * Draws the day header rows of the notification list. It handles DayLabel through getClasses and
 * inflates the header layout, setting the app font once for each created view. On each bind it
 * writes the DayLabel's label into the header text. Its holders are SimpleViewHolder instances,
 * which carry SwipeExempt.
 */
package apps.arcapps.cleaner.feature.mutenotification.binder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.mutenotification.DayLabel;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ClassBinder;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

public final class HeaderBinder
    implements ClassBinder
{

    public HeaderBinder()
    {
    }

    @Override
    public final Class<? extends DayLabel>[] getClasses() {
        return (new Class[] {
            DayLabel.class
        });
    }

    @Override
    public final BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_header, parent, false);
        // The font is set only when the view is created; bindViewHolder only changes the text, so
        // recycled header views keep the font.
        FontManager.applyTypeface(parent.getContext().getAssets(), (TextView)ButterKnife.findById(view, R.id.header_text));
        return new SimpleViewHolder(view);
    }

    @Override
    public final void bindViewHolder(BinderViewHolder holder, @NonNull Object obj) {
        ((TextView)ButterKnife.findById(holder.itemView, R.id.header_text)).setText(((DayLabel)obj).label);
    }
}
