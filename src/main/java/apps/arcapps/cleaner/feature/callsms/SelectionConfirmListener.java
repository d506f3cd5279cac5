/*
 * On a tap, reads the selected ids from CallDetailActivity's adapter and shows a snackbar if there
 * are none. Otherwise it starts deleting those calls, disables the action button so repeated taps
 * are blocked, and starts the reveal transition with AnimationFinishListener.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.design.widget.Snackbar;
import android.view.View;

import apps.arcapps.cleaner.R;

final class SelectionConfirmListener implements View.OnClickListener {
    final CallDetailActivity activity;

    SelectionConfirmListener(CallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String[] items = activity.adapter.getSelectedIds();
        if (items.length <= 0) {
            Snackbar.make(activity.revealEndTransitionBubble, activity.getString(R.string.call_sms_please_select_item), Snackbar.LENGTH_SHORT).show();
        } else {
            activity.callLoader.deleteCalls(activity.getApplicationContext(), activity, items);
            activity.actionButton.setClickable(false);
            CallDetailActivity.startRevealTransition(activity, new AnimationFinishListener(this));
        }
    }
}
