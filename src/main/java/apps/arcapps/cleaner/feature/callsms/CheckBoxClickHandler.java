/*
 * Toggles the selection flag on the bound item object itself, which getSelectedTypes later reads;
 * for SMS types the tap is also passed on to the shared click listener.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.view.View;

import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;

final class CheckBoxClickHandler implements View.OnClickListener {

    final CallItemDelegate owner;
    final CallAndSmsItem item;

    CheckBoxClickHandler(CallItemDelegate owner, CallAndSmsItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        item.setSelected(!item.getSelected());
        if(CallItemDelegate.isSmsType(item.getType())) {
            owner.itemClickListener.onItemClick(item);
        }
    }
}
