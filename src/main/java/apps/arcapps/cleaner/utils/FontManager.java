/*
 * Loads typefaces from assets. The static applyTypeface sets Roboto Light on text views. A single
 * shared instance, created from the application context, loads Proxima Nova and Roboto typefaces
 * from asset paths held in string resources. It groups them into two sets, returned by the
 * getters.
 */
package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

public final class FontManager {

  public static void applyTypeface(AssetManager assets, TextView... views) {
    // The asset is read again on every call, even when no views are passed, and each view gets
    // NORMAL style.
    Typeface defaultFont = Typeface.createFromAsset(assets, "fonts/Roboto_Light.ttf");
    for (TextView view : views) {
      view.setTypeface(defaultFont, Typeface.NORMAL);
    }
  }

  private static FontManager instance;

  private com.b.a.a proximaNovaFonts;
  private com.b.a.a robotoFonts;

  /**
   * The first call builds the instance. Later calls return that same instance and ignore their
   * context argument.
   */
  public static FontManager getInstance(Context context) {
    if (instance == null) {
      instance = new FontManager(context.getApplicationContext());
    }
    return instance;
  }

  private FontManager(Context context) {
    // Each asset path comes from a string resource and is chained with a style constant. For
    // example, the semibold face goes with BOLD and the light face with ITALIC.
    proximaNovaFonts = new com.b.a.a.a_2()
        .a(Typeface.NORMAL, Typeface.createFromAsset(context.getAssets(),
            context.getString(R.string.font_proximanova_regular)))
        .a(Typeface.BOLD, Typeface.createFromAsset(context.getAssets(),
            context.getString(R.string.font_proximanova_semibold)))
        .a(Typeface.ITALIC, Typeface.createFromAsset(context.getAssets(),
            context.getString(R.string.font_proximanova_light)))
        .a();

      robotoFonts = new com.b.a.a.a_2()
          .a(Typeface.BOLD, Typeface.createFromAsset(context.getAssets(),
              context.getString(R.string.font_roboto_bold)))
          .a(Typeface.NORMAL, Typeface.createFromAsset(context.getAssets(),
              context.getString(R.string.font_roboto_regular)))
          .a(Typeface.ITALIC, Typeface.createFromAsset(context.getAssets(),
              context.getString(R.string.font_roboto_light)))
          .a(Typeface.BOLD_ITALIC, Typeface.createFromAsset(context.getAssets(),
              context.getString(R.string.font_roboto_thin)))
          .a();

    com.b.a.b.a(robotoFonts);
  }

  public final com.b.a.a getProximaNovaFonts() {
    return proximaNovaFonts;
  }

  public final com.b.a.a getRobotoFonts() {
    return robotoFonts;
  }
}
