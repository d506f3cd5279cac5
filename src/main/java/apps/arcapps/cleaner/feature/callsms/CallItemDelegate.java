/*
 * Binds one call or SMS category row by showing its icon, title and checked state, and routes row
 * taps and checkbox taps to the shared ItemClickListener through ItemClickHandler and
 * CheckBoxClickHandler. Checkboxes appear only on call rows, because isSmsType hides them for the
 * four SMS types.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem.Type;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ClassBinder;

import butterknife.ButterKnife;

public final class CallItemDelegate implements ClassBinder {

    /**
     * Shared by every row's click handlers, which call onItemClick on it.
     */
    CallSmsAdapter.ItemClickListener itemClickListener;

    public CallItemDelegate(CallSmsAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final void bindViewHolder(BinderViewHolder holder, @NonNull Object item) {
        CallAndSmsItem callAndSmsItem = (CallAndSmsItem) item;

        TextView textView = ButterKnife.findById(holder.itemView, R.id.call_and_sms_title);
        ImageView imageView = ButterKnife.findById(holder.itemView, R.id.call_and_sms_icon);
        ButterKnife.findById(holder.itemView, R.id.call_and_sms_arrow_icon);
        CheckBox checkBox = ButterKnife.findById(holder.itemView, R.id.call_and_sms_checkbox);

        checkBox.setChecked(callAndSmsItem.getSelected());
        imageView.setImageResource(callAndSmsItem.getIconRes());
        textView.setText(callAndSmsItem.getValue());

        holder.itemView.setOnClickListener(new ItemClickHandler(this, callAndSmsItem));

        checkBox.setOnClickListener(new CheckBoxClickHandler(this, callAndSmsItem));
        // SMS items open the messaging app instead of being selectable
        if(isSmsType(callAndSmsItem.getType())) {
            checkBox.setVisibility(View.GONE);
        }else{
            // Visibility is restored explicitly because a recycled view last bound to an SMS row
            // would otherwise keep its checkbox hidden.
            checkBox.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final Class[] getClasses() {
        return new Class[]{CallAndSmsItem.class};
    }

    @Override
    public final BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new BinderViewHolder(inflater.inflate(R.layout.call_and_sms_item, parent, false));
    }

    /**
     * True for the four SMS types and false for ALL and the call types; a null type throws
     * NullPointerException from the switch.
     */
    static boolean isSmsType(Type type){
        switch (type){
            case SMS_SENT:
            case SMS_RECEIVED:
            case SMS_DRAFT:
            case SMS_ERROR:
                return true;
            default:
                return false;
        }
    }
}
