package apps.arcapps.cleaner.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small view state helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void makeVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Puts alpha, scale, rotation and translation back to their defaults.
     */
    public static void reset(View view) {
        AnimatorUtils.resetViewProperties(view);
    }

    /**
     * Disables the view and, for a group, every child in it.
     */
    public static void disable(View view) {
        view.setEnabled(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disable(group.getChildAt(i));
            }
        }
    }
}
