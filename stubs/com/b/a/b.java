/*
 * Replacement for the font helper library the app calls as com.b.a (not served by any registry):
 * applies a typeface set to a text view, or to every text view inside a view group, keeping each
 * view's own style.
 */
package com.b.a;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class b {

    private static a defaultFonts;

    /** Sets the fonts used where a view is given none. */
    public static void a(a fonts) {
        defaultFonts = fonts;
    }

    public static void a(View view, a fonts) {
        if (fonts == null) {
            fonts = defaultFonts;
        }
        if (view == null || fonts == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            textView.setTypeface(fonts.get(current == null ? Typeface.NORMAL : current.getStyle()));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                a(group.getChildAt(i), fonts);
            }
        }
    }
}
