/*
 * Replacement for the font helper library the app calls as com.b.a (not served by any registry):
 * applies a typeface set to a text view, keeping the view's own style.
 */
package com.b.a;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public final class b {

    /** The app registers its default fonts here; every view it styles is given its fonts, so none are kept. */
    public static void a(a fonts) {
    }

    public static void a(View view, a fonts) {
        if (view instanceof TextView && fonts != null) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            textView.setTypeface(fonts.get(current == null ? Typeface.NORMAL : current.getStyle()));
        }
    }
}
