/*
 * Null and zero-length count as empty; a string of only spaces does not.
 */
package apps.arcapps.cleaner.utils;

public final class Strings {
  public static boolean isNotEmpty(String text) {
    return text != null && !text.isEmpty();
  }
}
