package apps.arcapps.cleaner.localization;

import java.util.Locale;

/**
 * Declaration order matters: LocaleHelper.getCurrentLanguage returns the first constant whose
 * language and country match, else the first whose language code matches. toString gives each
 * language's own name.
 */
public enum SupportedLanguage {

  /**
   * 英文
   */
  ENGLISH(Locale.ENGLISH, "English"),

  FRENCH(Locale.FRENCH, "Français"),

  GERMAN(Locale.GERMAN, "Deutsch"),

  /**
   * Simplified and traditional Chinese share the language code "zh", so getCurrentLanguage picks
   * CHINESE_SI for a Chinese default locale whose country matches neither.
   */
  CHINESE_SI(Locale.SIMPLIFIED_CHINESE, "简体中文"),

  CHINESE_TR(Locale.TRADITIONAL_CHINESE, "繁體中文"),

  KOREAN(Locale.KOREAN, "한국어"),

  JAPANESE(Locale.JAPANESE, "日本語"),

  ITALIAN(Locale.ITALIAN, "Italiano"),

  /**
   * Languages without a Locale constant are built from their ISO 639 code.
   */
  SPANISH(new Locale("es"), "Español"),

  DUTCH(new Locale("nl"), "Nederlands"),

  PORTUGUESE(new Locale("pt"), "Português"),

  DANISH(new Locale("da"), "Dansk"),

  HUNGARIAN(new Locale("hu"), "Magyar"),

  FINNISH(new Locale("fi"), "Suomi"),

  NORWEGIAN(new Locale("no"), "Norsk bokmål"),

  SWEDISH(new Locale("sv"), "Svenska"),

  RUSSIAN(new Locale("ru"), "P\u0443\u0441\u0441\u043a\u0438\u0439"),

  POLISH(new Locale("pl"), "Polski"),

  TURKISH(new Locale("tr"), "Türkçe"),

  UKRAINIAN(new Locale("uk"), "Українська"),

  CZECH(new Locale("cs"), "Čeština"),

  GREEK(new Locale("el"), "Ελληνικά"),

  ROMANIAN(new Locale("ro"), "Română"),

  SLOVAK(new Locale("sk"), "Slovenčina"),

  SERBIAN(new Locale("sr"), "Српски"),

  THAI(new Locale("th"), "ไทย"),

  INDONESIA(new Locale("id"), "Bahasa Indonesia"),

  MALAY(new Locale("ms"), "Bahasa Melayu"),

  FILIPINO(new Locale("tl"), "Filipino (Tagalog)"),

  VIETNAM(new Locale("vi"), "Tiếng Việt");

  private final Locale locale;

  private final String stringRepresentation;

  SupportedLanguage(Locale locale, String stringRepresentation) {
    // A null locale makes the enum fail to initialize as a whole.
    if (locale == null) {
      throw new IllegalStateException("locale == null");
    }
    this.locale = locale;
    this.stringRepresentation = stringRepresentation;
  }

  public final Locale getLocale() {
    return locale;
  }

  @Override public final String toString() {
    return stringRepresentation;
  }
}
