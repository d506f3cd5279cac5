/*
 * Replacement for the font helper library the app calls as com.b.a (not served by any registry):
 * a set of typefaces, one for each text style, built with a_2.
 */
package com.b.a;

import android.graphics.Typeface;
import android.util.SparseArray;

public final class a {

    final SparseArray<Typeface> typefaces;

    a(SparseArray<Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    /** The typeface for a style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC), else the NORMAL one. */
    Typeface get(int style) {
        return typefaces.get(style, typefaces.get(Typeface.NORMAL));
    }

    /** Builder: a(style, typeface) for each style, then a() builds the set. */
    public static final class a_2 {
        private final SparseArray<Typeface> typefaces = new SparseArray<>();

        public a_2 a(int style, Typeface typeface) {
            typefaces.put(style, typeface);
            return this;
        }

        public com.b.a.a a() {
            return new com.b.a.a(typefaces);
        }
    }
}
