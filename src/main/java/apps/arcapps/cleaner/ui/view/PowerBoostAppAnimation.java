/*
 * A FrameLayout holding one centred 64 dp ImageView. changeIcon swaps in the cached icon for a
 * package name and replays a 300 ms pop that grows and fades the icon in from 30 percent scale and
 * alpha.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import apps.arcapps.cleaner.utils.DisplayUtils;
import apps.arcapps.cleaner.utils.PackageUtils;

/**
 * Shows the icon of the app being force-stopped; each change pops the new icon in.
 */
public class PowerBoostAppAnimation extends FrameLayout {

    private final ImageView iconView;

    public PowerBoostAppAnimation(Context context) {
        this(context, null);
    }

    public PowerBoostAppAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = DisplayUtils.dpToPx(64, getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void changeIcon(String packageName) {
        iconView.setImageDrawable(PackageUtils.getCachedIcon(packageName));
        // Any running pop is cancelled before the start values are set, so a quick second call
        // restarts cleanly from 0.3 instead of mixing with the old animation.
        iconView.animate().cancel();
        iconView.setScaleX(0.3f);
        iconView.setScaleY(0.3f);
        iconView.setAlpha(0.3f);
        iconView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start();
    }
}
