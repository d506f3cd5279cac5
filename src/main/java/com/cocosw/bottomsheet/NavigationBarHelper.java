/*
 * Works out, once at construction, the screen facts a dialog needs to place itself around the
 * system bars: orientation, smallest screen width in dp, the qemu.hw.mainkeys property, and
 * whether translucent navigation is on for the host activity's theme or window. When translucent
 * navigation is on, the constructor also sets translucent status and navigation flags on the
 * dialog's window. getNavigationBarHeight later combines these cached values with framework
 * resources to return a pixel height. statusBarHeight is read directly as a field.
 */
package com.cocosw.bottomsheet;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Determines status bar and navigation bar sizes and applies translucent
 * system bar flags to the dialog window when translucent navigation is used.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
final class NavigationBarHelper {
    private final Dialog dialog;
    private boolean        portrait;
    /**
     * Smaller of the real display width and height in dp, fixed at construction; a later rotation
     * updates neither this nor portrait.
     */
    private float          smallestWidthDp;
    /**
     * Value of the qemu.hw.mainkeys system property, or null when it can't be read; "1" and "0"
     * override the framework's navigation bar setting in getNavigationBarHeight.
     */
    private String         hardwareKeysProp;
    int                    statusBarHeight;
    boolean                translucentNavigation;

    NavigationBarHelper(Dialog dialog, Context context) {
        this.dialog = dialog;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Configuration config = context.getResources().getConfiguration();
        portrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;

        //load secret build property
        try {
            // SystemProperties is a hidden framework class, so it is reached through reflection;
            // any failure, including a missing class or method, leaves the property null instead
            // of breaking construction.
            Class<?> props = Class.forName(
                    "android.os.SystemProperties");
            Method get = props.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            hardwareKeysProp = (String) get.invoke(
                    null, "qemu.hw.mainkeys");
        } catch (Throwable t) {
            hardwareKeysProp = null;
        }

        TypedArray a = context.obtainStyledAttributes(new int[]{
                android.R.attr.windowTranslucentNavigation
        });
        try {
            // The theme attribute is read first and defaults to false when the theme doesn't
            // define it.
            translucentNavigation = a.getBoolean(0, false);
        } finally {
            // A TypedArray must be recycled after use; the finally block does this even if reading
            // throws.
            a.recycle();
        }
        // The context must be an Activity, otherwise this cast throws ClassCastException; the
        // activity window's own flag can turn translucent navigation on even when the theme does
        // not.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
        if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            translucentNavigation = true;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the area under the system bars; for example, a 1080x1920 px screen
        // at density 3.0 gives 360 and 640 dp, so the smallest width is 360 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            // this should be close enough to real metrics for our purposes
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        smallestWidthDp = Math.min(metrics.widthPixels / metrics.density,
                metrics.heightPixels / metrics.density);
        if (translucentNavigation) {
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Both flags land on the dialog window, not on the activity window: status through the
            // attributes object, navigation through setFlags.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Stays 0 when the framework has no status_bar_height dimension.
        statusBarHeight =
                getDimensionSize(context.getResources(), "status_bar_height");

    }


    /**
     * Returns the navigation bar height in pixels, or 0 when no navigation bar is shown.
     */
    final int getNavigationBarHeight(Context context) {

        // Before Ice Cream Sandwich no navigation bar height is reported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return 0;
        }

        Resources resources = context.getResources();

        // check nav bar settings
        int id = resources.getIdentifier("config_showNavigationBar", "bool",
                "android");
        boolean hasNavigationBar = false;
        // A property of "1" forces no bar and "0" forces a bar, whatever config_showNavigationBar
        // says; any other value, including null, keeps the config value.
        if (id != 0) {
            hasNavigationBar = resources.getBoolean(id);
            if ("1".equals(hardwareKeysProp)) {
                hasNavigationBar = false;
            } else if ("0".equals(hardwareKeysProp)) {
                hasNavigationBar = true;
            }
        } else { // fallback
            // Without the framework flag, a device that has no permanent menu key is taken to show
            // a navigation bar.
            hasNavigationBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        if (!hasNavigationBar) {
            return 0;
        }

        // OK, it should be there, now compute the height
        if (portrait) {
            return getDimensionSize(resources, "navigation_bar_height");
        } else {
            // In landscape the bar only counts on devices at least 600dp wide
            boolean wantLandscape = (smallestWidthDp >= 600) || portrait;
            // With a 360 dp smallest width this returns 0 in landscape; at 600 dp or more it
            // returns the landscape bar height.
            return wantLandscape ?
                    getDimensionSize(resources, "navigation_bar_height_landscape")
                    : 0;
        }

    }

    /**
     * Looks up a framework dimension by name in the android package and converts it to pixels; an
     * unknown name gives id 0 and a result of 0.
     */
    private static int getDimensionSize(Resources r, String name) {
        int result = 0;
        int id = r.getIdentifier(name, "dimen", "android");
        if (id > 0) {
            result = r.getDimensionPixelSize(id);
        }
        return result;
    }
}
