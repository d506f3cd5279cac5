/*
 * Handles the delete button: it marks the delete as requested and collects the selected call
 * types. The reveal animation starts right away only when requestMissingPermissions returns false.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.view.View;

import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem.Type;

import java.util.ArrayList;

final class DeleteClickListener implements View.OnClickListener {
    final CallSmsActivity activity;

    DeleteClickListener(CallSmsActivity callSmsActivity) {
        this.activity = callSmsActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.setDeleteRequested(true);
        ArrayList<Type> types = this.activity.adapter.getSelectedTypes();
        if (!this.activity.requestMissingPermissions()) {
            this.activity.startRevealAnimation(types);
        }
    }
}
