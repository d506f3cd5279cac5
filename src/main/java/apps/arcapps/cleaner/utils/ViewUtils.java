/*
 * Static one-line wrappers over View setters. show and makeVisible do the same thing, and hide
 * uses GONE, so the view also gives up its space in the layout.
 */
package apps.arcapps.cleaner.utils;

import android.view.View;

/**
 * Small view state helpers.
 */
public final class ViewUtils {

    /**
     * Private constructor; the class is never instantiated.
     */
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

    public static void disable(View view) {
        view.setEnabled(false);
    }
}
