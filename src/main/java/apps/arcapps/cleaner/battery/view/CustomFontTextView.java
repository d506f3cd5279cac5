/*
 * TextView whose typeface comes from an asset path in its CustomFont styled attribute, read once
 * in the constructor.
 */
package apps.arcapps.cleaner.battery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the CustomFont styleable holds the asset path, and createFromAsset throws if
        // no asset exists at that path.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        final String customFont = a.getString(0);
        // no font attribute (e.g. created from code): keep the default typeface
        if (customFont != null) {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), customFont);
            setTypeface(tf);
        }
        // Returns the TypedArray to its pool once its value has been read.
        a.recycle();
    }
}
