/*
 * Passes a tap on a whole row to the delegate's click listener, using the item bound at creation
 * whatever its type or selection state.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.view.View;

import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;

final class ItemClickHandler implements View.OnClickListener {

    final CallItemDelegate owner;
    final CallAndSmsItem item;

    ItemClickHandler(CallItemDelegate owner, CallAndSmsItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        owner.itemClickListener.onItemClick(item);
    }
}
