/*
 * Lists the two temperature units and the string code each is stored under. A lookup from code to
 * unit is filled once, when the enum class loads.
 */
package apps.arcapps.cleaner.feature.settings;

import java.util.HashMap;
import java.util.Map;

public enum TemperatureUnit {
  CELSIUS("0"),
  FAHRENHEIT("32");
  
  /**
   * Keyed by code, for example "32" to FAHRENHEIT.
   */
  private static final Map<String, TemperatureUnit> codeToUnit = new HashMap<>();
  private final String code;

  static {
    // Filled in declaration order; the two codes differ, so each code maps to exactly one unit.
    for (TemperatureUnit temperatureUnit : values()) {
      codeToUnit.put(temperatureUnit.code, temperatureUnit);
    }
  }

  private TemperatureUnit(String code) {
    this.code = code;
  }

  public final String getCode() {
    return this.code;
  }
}
