/*
 * Click listener for the one-time quiet-notifications tip. It hides the tip container and gives
 * the activity's toolbar a different fixed background color, reaching the toolbar through its
 * package-visible field.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

//静默通知开启提示点击事件侦听器
final class TryQuietClickListener implements View.OnClickListener {
    final AppNotificationActivity activity;
    final RelativeLayout layout;

    TryQuietClickListener(final AppNotificationActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.setVisibility(View.GONE);
        activity.toolbar.setBackgroundColor(Color.parseColor("#455c66"));
        activity.toolbar.invalidate();
    }
}
