package apps.arcapps.cleaner.localization;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

import java.util.Locale;

public final class LocaleHelper {

  /**
   * Applies a {@code Locale} on given {@link Resources}
   *
   * @param resources Resource object on which {@code Locale} will be applied
   * @param locale {@code Locale} to apply on {@code resources}
   */
  public static void applyLocale(Resources resources, Locale locale) {

    Configuration configuration = resources.getConfiguration();

    // setLocale exists from API 17. Older versions only have the public field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      configuration.setLocale(locale);
    } else {
      configuration.locale = locale;
    }

    resources.updateConfiguration(configuration, null);
  }



  public static SupportedLanguage getCurrentLanguage(){
    // The language picked in LanguageControlActivity wins over the device locale.
    String chosen = GlobalPreferences.INSTANCE.getString("pref_key_supported_language", null);
    if (chosen != null) {
      return SupportedLanguage.valueOf(chosen);
    }
    // Both sides come from Locale.getLanguage(), so any legacy code mapping applies to both and
    // they still match.
    String language = Locale.getDefault().getLanguage();
    String country = Locale.getDefault().getCountry();
    SupportedLanguage[] values = SupportedLanguage.values();
    // A language whose country matches too goes first, so zh_TW finds CHINESE_TR.
    for (int i = 0; i < values.length; i++) {
      if(language.equals(values[i].getLocale().getLanguage()) && country.equals(values[i].getLocale().getCountry())){
        return values[i];
      }
    }
    for (int i = 0; i < values.length; i++) {
      if(language.equals(values[i].getLocale().getLanguage())){
        return values[i];
      }
    }
    // Falls back to English when no language matches.
    return SupportedLanguage.ENGLISH;
  }
}
