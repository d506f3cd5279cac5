/*
 * Extends TextView so that its typeface is chosen from XML attributes. An explicit font_typeface
 * asset name under fonts/ takes precedence; otherwise a positive font_type is mapped to an asset
 * path by getTypefaceKey. Each typeface is loaded from assets once and kept in a static map keyed
 * by asset path, which all instances share. Two helpers set text rendered from HTML markup.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import java.util.HashMap;
import java.util.Map;

public class GTextView extends TextView {
	
	public final static String ANZU_FONT_FILE_NAME = "APJapanesefontF.ttf";
	
	/**
	 * Created lazily by the first attribute constructor call, and keyed by the full asset path,
	 * for example "fonts/" plus the file name.
	 */
	static Map<String, Typeface> typefaceCache = null;
	
	public GTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!this.isInEditMode()) { // lets the layout editor render the view
		    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GTextView);
			// The default of 0 means no font type, which leaves the default typeface unless
			// font_typeface is set.
			int type = a.getInt(R.styleable.GTextView_font_type, 0);
			String typeface = a.getString(R.styleable.GTextView_font_typeface);
			if (typefaceCache == null) {
				typefaceCache = new HashMap<String, Typeface>();
			}
			if (typeface != null) {
				if (typefaceCache.containsKey("fonts/" + typeface) == false) {
					typefaceCache.put("fonts/" + typeface,
							Typeface.createFromAsset(context.getAssets(), "fonts/" + typeface));
				}
				this.setTypeface(typefaceCache.get("fonts/" + typeface));
			} else if (type > 0) {
				String key = getTypefaceKey(context,
					    a.getInt(R.styleable.GTextView_font_type, 0));
				if (typefaceCache.containsKey(key) == false) {
					typefaceCache.put(key,
							  Typeface.createFromAsset(context.getAssets(), key));
				}
				this.setTypeface(typefaceCache.get(key));
			}
		}
	}
	
	/**
	 * fetch the key of typeface base on font type as the key to cache the typeface
	 */
	public String getTypefaceKey(Context context,int type){
		String key = null;
		// Only type 1 maps to a file; any other value returns null.
		switch (type) {
		case 1:
			key = "fonts/" + ANZU_FONT_FILE_NAME;
	
			break;
		default:
			
			break;
		}
		return key;
	}
	

	
	/**
	 * fromHtml is used to keep format for string in html format
	 */
	public void setHtmlText(String text){
		// Html.fromHtml turns markup such as bold tags into styled text spans.
		setText(Html.fromHtml(text));
	}
	
	public void setHtmlText(Context context, int resID){
		setText(Html.fromHtml(context.getString(resID)));
	}
	
	
	/**
	 * Instances created in code skip attribute handling and keep the default typeface.
	 */
	public GTextView(Context context) {
		super(context);
	}
	
}
