/*
 * Binds section header rows: it claims SimpleNamedItem objects, inflates the header layout and
 * sets the header title from the item's value.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.callsms.model.SimpleNamedItem;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ClassBinder;

import butterknife.ButterKnife;

public final class HeaderItemDelegate implements ClassBinder {
    @Override
    public final void bindViewHolder(BinderViewHolder holder, @NonNull Object item) {
        ((TextView) ButterKnife.findById(holder.itemView, R.id.call_and_sms_header_title)).setText(((SimpleNamedItem) item).getValue());
    }

    @Override
    public final Class[] getClasses() {
        return new Class[]{SimpleNamedItem.class};
    }

    @Override
    public final BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Passes false for attachToRoot because RecyclerView attaches the row itself.
        return new BinderViewHolder(inflater.inflate(R.layout.call_and_sms_header, parent, false));
    }
}
